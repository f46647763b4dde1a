/*
 * Invoking it launches a coroutine in the given scope that resets the pager.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState
import com.valrovex.basemodule.util.catchLaunch
import kotlinx.coroutines.CoroutineScope

class PageTwoAltScrollLaunch(
    private val scope: CoroutineScope,
    private val pageState: PagerState
) :() -> Unit {
    override fun invoke() {
        scope.catchLaunch {
            // Jumps straight to the first page without animation; scrollToPage suspends, so it
            // runs inside the launch.
            pageState.scrollToPage(0)
        }
    }
}
