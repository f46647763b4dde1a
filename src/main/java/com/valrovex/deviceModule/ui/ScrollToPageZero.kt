/*
 * Suspends until the pager jumps, without animation, to the first page.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState

internal suspend inline fun scrollToPageZero(pageState: PagerState) {
    pageState.scrollToPage(0)
}
