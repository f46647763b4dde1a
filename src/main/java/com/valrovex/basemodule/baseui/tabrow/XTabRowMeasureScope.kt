/*
 * Measures a tab row whose width is obtained from measureTabRow and divides that width equally
 * among the tabs. Each tab is measured at that exact width and at the tallest tab's intrinsic
 * height. Dp positions are then built for the indicators, and TabRowPlacement lays everything out.
 */
package com.valrovex.basemodule.baseui.tabrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.times

internal class XTabRowMeasureScope(
    private val tabs: @Composable () -> Unit,
    private val backIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)?,
    private val frontIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)?,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {

    override operator fun invoke(
        subcomposeMeasureScope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        val tabMeasurables =
            subcomposeMeasureScope.subcompose(TabSlots.Tabs, tabs)
        // Row width comes from the tabs themselves, bounded by the available width
        val tabrowWidth = measureTabRow(tabMeasurables, constraints.maxWidth)
        // With zero tabs tabWidth stays 0, the height fold returns 0 and positions is empty.
        val tabCount = tabMeasurables.size
        var tabWidth = 0
        if (tabCount > 0) {
            // Remainder pixels are dropped: 500 px over 3 tabs gives 166 px each.
            tabWidth = tabrowWidth / tabCount
        }
        var tabRowHeight =
            tabMeasurables.fold(0) { max, curr -> maxOf(curr.maxIntrinsicHeight(tabWidth), max) }
        // The positions and the placement both use this value, so indicator offsets line up with
        // where the tabs are placed.
        val minTabWidth = tabWidth
        val tabPlaceables =
            tabMeasurables.map {
                it.measure(
                    constraints.copy(
                        minWidth = tabWidth,
                        maxWidth = tabWidth,
                        minHeight = tabRowHeight,
                        maxHeight = tabRowHeight,
                    )
                )
            }
        val positions = with(subcomposeMeasureScope) {
            List(tabCount) { i -> TabPosition((i * minTabWidth.toDp()), minTabWidth.toDp()) }
        }
        // The reported width is tabrowWidth, not tabCount * tabWidth, so the dropped remainder
        // pixels stay inside the row.
        return subcomposeMeasureScope.layout(
            tabrowWidth, tabRowHeight,
            placementBlock = TabRowPlacement(
                backIndicator,
                tabPlaceables,
                frontIndicator,
                subcomposeMeasureScope,
                positions,
                tabrowWidth,
                tabRowHeight,
                minTabWidth
            )
        )
    }
}
