/*
 * Measures a tab row that takes the full maximum width and splits it equally among the tabs. The
 * tabs are subcomposed first, and each is measured at that shared width and at the height of the
 * tallest tab. Dp tab positions are then built for the indicators, and TabRowPlacement lays
 * everything out.
 */
package com.valrovex.basemodule.baseui.tabrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.times
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastMap
import kotlin.math.max

internal class XTabRowMeasureInline(
    private val tabs: @Composable () -> Unit,
    private val backIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)?,
    private val frontIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)?,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {

    override operator fun invoke(
        subcomposeMeasureScope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        val tabrowWidth = constraints.maxWidth
        val tabMeasurables =
            subcomposeMeasureScope.subcompose(TabSlots.Tabs, tabs)
        val tabCount = tabMeasurables.size
        var tabWidth = 0
        if (tabCount > 0) {
            // Integer division drops the remainder: 1000 px over 3 tabs gives 333 px each and
            // leaves 1 px empty at the end; with no tabs the width stays 0.
            tabWidth = tabrowWidth / tabCount
        }
        var tabRowHeight = 0
        // The row height is the tallest max intrinsic height at the shared width, so all tabs get
        // one common height.
        tabMeasurables.fastForEach { tabRowHeight = max(tabRowHeight, it.maxIntrinsicHeight(tabWidth)) }
        val tabPlaceables =
            tabMeasurables.fastMap {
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
            // These positions match the pixel placement in Dp: tab i starts at i times the tab
            // width.
            List(tabCount) { i -> TabPosition((i * tabWidth.toDp()), tabWidth.toDp()) }
        }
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
                tabWidth
            )
        )
    }
}
