/*
 * Draws three tabs whose selection follows the pager's current page. Tapping a tab animates the
 * pager to that tab's index, so the tab order must match the page order.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.baseui.tabrow.CustomTabItem
import com.valrovex.basemodule.theme.bgPageGray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class TabRowContent(
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The titles are scheduled position update, alarm position and real-time position lookup.
        // Each list index serves both as the selected-page check and as the scroll target.
        listOf("定时更新位置", "报警位置", "实时查找位置").forEachIndexed { index, title ->
            CustomTabItem(
                modifier = Modifier
                    .background(bgPageGray)
                    .padding(top = 10.dp),
                tabName = title,
                isSelected = pagerState.currentPage == index
            ) {
                // animateScrollToPage suspends, so it runs in the supplied coroutine scope and not
                // in the click callback.
                coroutineScope.launch {
                    pagerState.animateScrollToPage(index)
                }
            }
        }
    }
}
