/*
 * A suspending helper that moves a pager to the page number held in a MutableState and logs both
 * the old and target pages first.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.util.LogUtil

private suspend fun scrollToPageNumber(
        pagerState: PagerState, pageNumber: MutableState<Int>) {
    LogUtil.d(
            "长者卡片定位  修改当前页面   "
                    + pagerState.currentPage + " change to " + pageNumber.value
    )
    // The scroll runs only when the pager is on a different page, and it must be called from a
    // coroutine because scrollToPage suspends.
    if (pagerState.currentPage != pageNumber.value) {
        pagerState.scrollToPage(pageNumber.value)
    }
}
