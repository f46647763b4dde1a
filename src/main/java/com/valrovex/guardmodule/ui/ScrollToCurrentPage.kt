/*
 * Suspends while the pager jumps, without animation, to whatever page currentPage holds at call
 * time.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

internal suspend fun scrollToCurrentPage(pagerState: PagerState, currentPage: MutableState<Int>) {
    pagerState.scrollToPage(currentPage.value)
}
