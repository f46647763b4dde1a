/*
 * Delegates to PagerState's own scrollToPage, which Kotlin always picks over an extension of the
 * same signature.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState

suspend fun PagerState.scrollToPage(page: Int) {
    this.scrollToPage(page)
}
