/*
 * Suspends until the pager jumps, without animation, to page 1 at zero page offset.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun scrollToSecondPage(
    pagerState: PagerState
) {
    pagerState.scrollToPage(1, 0f)
}
