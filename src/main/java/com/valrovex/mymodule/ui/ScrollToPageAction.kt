/*
 * Launches a coroutine in the given scope that animates the pager to the fixed index captured at
 * construction.
 */
package com.valrovex.mymodule.ui

import androidx.compose.foundation.pager.PagerState
import com.valrovex.basemodule.util.catchLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScrollToPageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        scope.catchLaunch {
            // The scroll animation runs on the main dispatcher, and the launch goes through
            // catchLaunch.
            withContext(Dispatchers.Main){
                pagerState.animateScrollToPage(index)
            }
        }
    }
}
