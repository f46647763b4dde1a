/*
 * Suspends until the pager jumps, without animation, to page index 1.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState

internal suspend inline fun scrollToPageOne(pageState: PagerState) {
    pageState.scrollToPage(1)
}
