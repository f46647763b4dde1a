/*
 * Jumps the pager to page index 1 without animation.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPageToOne(pageState: PagerState) {
    pageState.scrollToPage(1)
}
