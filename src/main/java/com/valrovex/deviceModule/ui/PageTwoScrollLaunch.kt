/*
 * Invoking it returns the pager to page zero from a new coroutine.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PageTwoScrollLaunch(
    private val scope: CoroutineScope,
    private val pageState: PagerState
) :() -> Unit{
    override fun invoke() {

        // Runs on Dispatchers.Main regardless of the scope's own dispatcher.
        scope.launch (Dispatchers.Main){
            pageState.scrollToPage(0)
        }
    }
}
