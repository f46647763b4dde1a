/*
 * Wraps a PagerState as a no-argument function that returns the pager's current page index.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.pager.PagerState

private class CurrentPageProvider(
        private val pagerState: PagerState
) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
