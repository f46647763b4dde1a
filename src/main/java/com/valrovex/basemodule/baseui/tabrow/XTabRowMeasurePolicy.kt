/*
 * Measures a row of equal-width tabs in a subcompose layout and places optional indicators behind
 * and in front of them. The tab slot is subcomposed first, and the width from measureTabRow is
 * split evenly. The tallest tab sets the row height, and each tab is measured to exactly that
 * cell. Dp positions of the tabs go to both indicator lambdas, which are subcomposed during
 * placement. Drawing order follows placement order: back indicator, tabs, front indicator.
 */
package com.valrovex.basemodule.baseui.tabrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastMap
import kotlin.math.max

internal class XTabRowMeasurePolicy(
    private val tabs: @Composable () -> Unit,
    private val backIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)?,
    private val frontIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)?,
) {
    fun SubcomposeMeasureScope.measure(
        constraints: Constraints
    ): MeasureResult {
        val tabMeasurables = subcompose(TabSlots.Tabs, tabs)

        val tabRowWidth = measureTabRow(tabMeasurables, constraints.maxWidth)
        val tabCount = tabMeasurables.size
        // Integer division drops the remainder: a 1000 px row with 3 tabs gives 333 px each,
        // leaving 1 px unused; with no tabs the width is 0 and no positions are built.
        val tabWidth = if (tabCount > 0) {
            tabRowWidth / tabCount
        } else 0

        var tabRowHeight = 0
        // Uses each tab's max intrinsic height at the shared width, so shorter tabs are stretched
        // to the tallest one.
        tabMeasurables.fastForEach { measurable ->
            tabRowHeight =
                max(measurable.maxIntrinsicHeight(tabWidth), tabRowHeight)
        }

        val tabPlaceables = tabMeasurables.fastMap {
            it.measure(
                constraints.copy(
                    minWidth = tabWidth,
                    maxWidth = tabWidth,
                    minHeight = tabRowHeight,
                    maxHeight = tabRowHeight
                )
            )
        }

        // Offsets match the placement below (index times tabWidth), so indicators line up with the
        // placed tabs.
        val tabPositions = List(tabCount) { i ->
            TabPosition(
                left = tabWidth.toDp() * i,
                width = tabWidth.toDp()
            )
        }

        return layout(tabRowWidth, tabRowHeight) {
            // Place the back indicator first so that it is positioned as a background
            with(this@measure) {
                backIndicator?.let { indicator ->
                    subcompose(TabSlots.BackIndicator) { indicator(tabPositions) }
                        .forEach {
                            // Indicators are forced to the full row size at the origin, so an
                            // indicator must offset its own drawing using tabPositions.
                            it.measure(Constraints.fixed(tabRowWidth, tabRowHeight))
                                .placeRelative(0, 0)
                        }
                }
            }

            tabPlaceables.forEachIndexed { index, placeable ->
                placeable.placeRelative(index * tabWidth, 0)
            }

            // Place the front indicator last positioning it as a foreground
            with(this@measure) {
                frontIndicator?.let { indicator ->
                    subcompose(TabSlots.FrontIndicator) { indicator(tabPositions) }
                        .forEach { measurable ->
                            measurable.measure(Constraints.fixed(tabRowWidth, tabRowHeight))
                                .placeRelative(0, 0)
                        }
                }
            }
        }
    }
}
