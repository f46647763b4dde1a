/*
 * Reads the pager's current page index each time it is invoked.
 */
package com.valrovex.mymodule.ui

import androidx.compose.foundation.pager.PagerState

class PagerPageProvider(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}
