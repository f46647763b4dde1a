/*
 * Moves the device pager to a tab's page. It notifies the view model and updates currentPage
 * first, then jumps the pager without animation.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.valrovex.guardmodule.viewModel.MainMenuGuardViewModel

internal suspend fun scrollToDevicePage(
    pagerState: PagerState,
    index: Int,
    viewModel: MainMenuGuardViewModel,
    currentPage: MutableState<Int>
) {
    // This compares against the pager's own page, not currentPage, so tapping the tab already
    // shown does nothing.
    if (pagerState.currentPage != index) {
        viewModel.changeGuardDevicePage(index)
        currentPage.value = index
        pagerState.scrollToPage(index) // 滚动到 Pager 的页面
    }
}
