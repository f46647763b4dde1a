/*
 * Draws the tab header from tabList. Two or more entries become Material Tabs, one entry becomes a
 * padded title row, and an empty list draws nothing. A tab is selected when its index equals
 * tabChooseIndex. Clicks go to a GuardCenterTabClick built from updateTabAction, the index, the
 * label, haveVip and title.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Tab 行：多 tab 走 Tab 高亮切换；单 tab 显示标题文本。 */
internal class GuardCenterTabsContent(
    private val tabList: MutableState<List<String>>,
    private val tabChooseIndex: MutableState<Int>,
    private val updateTabAction: (Int, String) -> Unit,
    private val title: MutableState<String>,
    private val haveVip: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        if (tabList.value.size > 1) {
            tabList.value.forEachIndexed { index, item ->
                val selected = (index == tabChooseIndex.value)
                // Remembered at each loop position, so every tab keeps its own interaction source
                // across recompositions.
                val interactionSource = remember { MutableInteractionSource() }
                // The click object is rebuilt only when updateTabAction, index, item or the title
                // state object changes.
                val onClickAction = remember(updateTabAction, index, item, title) {
                    GuardCenterTabClick(updateTabAction, index, item, haveVip, title)
                }
                Tab(
                    selected = selected,
                    onClick = onClickAction,
                    interactionSource = interactionSource,
                ) {
                    GuardCenterTabLabel(item, selected)
                }
            }
        } else if (tabList.value.size == 1) {
            Row(
                modifier = Modifier.padding(start = 25.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The first argument is true only when the single tab label is exactly "3".
                TitleDes(tabList.value.first() == "3", true)
            }
        }
    }
}
