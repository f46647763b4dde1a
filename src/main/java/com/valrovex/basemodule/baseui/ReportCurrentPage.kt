/*
 * Passes the pager's current page index to the given update callback once per call.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.pager.PagerState

private fun reportCurrentPage(
        updateAction: (@ParameterName(name = "page") Int) -> Unit,
        pagerState: PagerState) {
    updateAction(pagerState.currentPage)
}
