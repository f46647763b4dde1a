/*
 * Emits one CustomTabItem for each title in tabListShow, marks as selected the tab whose index
 * equals currentPage, and gives each tab its own TabClickAction. Because currentPage is read
 * during composition, changing it recomposes the row and moves the highlight.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valrovex.basemodule.baseui.tabrow.CustomTabItem
import com.valrovex.guardmodule.viewModel.MainMenuGuardViewModel
import kotlinx.coroutines.CoroutineScope

internal class TabRowContent(
    private val tabListShow: List<String>,
    private val currentPage: MutableState<Int>,
    private val rememberCoroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val viewModel: MainMenuGuardViewModel
) {
    @Composable
    operator fun invoke() {
        // Each title's position is also the pager page its tab scrolls to. For example, three
        // titles map to pages 0 to 2, and an empty list emits no tabs.
        for (item in tabListShow.withIndex()) {
            val index = item.index
            val title = item.value

            // selected 状态管理
            val selected = currentPage.value == index

            // 渲染自定义 Tab
            CustomTabItem(
                Modifier,
                title,
                selected,
                0,
                Color.Transparent,
                TabClickAction(
                    rememberCoroutineScope,
                    pagerState,
                    index,
                    viewModel,
                    currentPage
                )
            )
        }
    }
}
