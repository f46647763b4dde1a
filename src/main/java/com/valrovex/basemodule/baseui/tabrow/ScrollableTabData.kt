/*
 * Keeps the selected tab of a scrollable tab row in view by animating its ScrollState so that the
 * tab is centred where the row's bounds allow. onLaidOut is called with the current tab positions
 * after layout. It remembers the last selected index and, only when that index changes, launches
 * an animated scroll on the supplied coroutine scope.
 */
package com.valrovex.basemodule.baseui.tabrow

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollableTabData(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Index last handled by onLaidOut; null before the first call.
     */
    private var selectedTab: Int? = null

    fun onLaidOut(
        density: Density,
        edgeOffset: Int,
        tabPositions: List<TabPosition>,
        selectedTab: Int
    ) {
        // Relayouts with an unchanged selection do nothing, so a manual scroll is not undone. An
        // index with no matching position is still recorded but starts no scroll.
        if (this.selectedTab == null || this.selectedTab != selectedTab) {
            this.selectedTab = selectedTab
            tabPositions.getOrNull(selectedTab)?.let { selectedTab ->
                val offset = calculateTabOffset(selectedTab, density, edgeOffset, tabPositions)
                if (scrollState.value != offset) {
                    coroutineScope.launch {
                        scrollState.animateScrollTo(
                            value = offset,
                            animationSpec = ScrollableTabRowScrollSpec
                        )
                    }
                }
            }
        }
    }

    private fun calculateTabOffset(
        tab: TabPosition,
        density: Density,
        edgeOffset: Int,
        tabPositions: List<TabPosition>
    ): Int = with(density) {
        // Example: last right edge 1000px and edgeOffset 52 give a total of 1052. With maxValue
        // 652, the visible width is 400. A tab at left 500 with width 100 then gives 500 - (200 -
        // 50) = 350.
        val totalTabRowWidth = tabPositions.last().right.roundToPx() + edgeOffset
        val visibleWidth = totalTabRowWidth - scrollState.maxValue
        val tabOffset = tab.left.roundToPx()
        val scrollerCenter = visibleWidth / 2
        val tabWidth = tab.width.roundToPx()
        val centeredTabOffset = tabOffset - (scrollerCenter - tabWidth / 2)
        // Clamping to 0..availableSpace keeps the first and last tabs from being scrolled past the
        // row's ends. For example, a leftmost tab's negative centred offset becomes 0.
        val availableSpace = (totalTabRowWidth - visibleWidth).coerceAtLeast(0)
        centeredTabOffset.coerceIn(0, availableSpace)
    }
}
