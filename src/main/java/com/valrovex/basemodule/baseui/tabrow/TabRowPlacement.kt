/*
 * Places a tab row's children in drawing order: the optional back indicator, then the tabs side by
 * side, then the optional front indicator. Both tab-row measure policies pass it to layout as the
 * placement block, along with tab placeables they have already measured, the row size and the
 * per-tab width. The indicators are subcomposed here, during placement, so they receive the final
 * tab positions.
 */
package com.valrovex.basemodule.baseui.tabrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastForEachIndexed

internal class TabRowPlacement(
    private val backIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)?,
    private val tabPlaceables: List<Placeable>,
    private val frontIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)?,
    private val subcomposeMeasureScope: SubcomposeMeasureScope,
    private val tabPositions: List<TabPosition>,
    private val tabRowWidth: Int,
    private val tabRowHeight: Int,
    private val tabWidth: Int
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            // Placed before the tabs so the tabs draw over it; each subcomposed child is forced to
            // the full row size and pinned at the origin.
            if (backIndicator != null) {
                subcomposeMeasureScope.subcompose(TabSlots.BackIndicator) {
                    backIndicator.invoke(tabPositions)
                }.forEach {
                    it.measure(
                        Constraints.fixed(tabRowWidth, tabRowHeight)
                    ).placeRelative(0, 0)
                }
            }
            // Tab i starts at i * tabWidth, so with tabWidth 270 the second tab starts at 270 px.
            tabPlaceables.fastForEachIndexed { i, placeable -> placeable.placeRelative((i * tabWidth), 0) }

            // Placed last so it draws over the tabs.
            if (frontIndicator != null)
                subcomposeMeasureScope.subcompose(TabSlots.FrontIndicator) {
                    frontIndicator.invoke(tabPositions)
                }.forEach {
                    it.measure(
                        Constraints.fixed(tabRowWidth, tabRowHeight)
                    ).placeRelative(0, 0)
                }
        }
    }
}
