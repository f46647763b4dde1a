package com.valrovex.basemodule.baseui.tabrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

private typealias TabIndicator = @Composable (tabPositions: List<TabPosition>) -> Unit

/** Every tab as wide as the row's full width shared out evenly. */
internal fun fillAverageTabRowMeasure(
    tabs: @Composable () -> Unit,
    backIndicator: TabIndicator?,
    frontIndicator: TabIndicator?,
): SubcomposeMeasureScope.(Constraints) -> MeasureResult = XTabRowMeasureInline(tabs, backIndicator, frontIndicator)

/** Equal tab widths, the row only as wide as measureTabRow makes it. */
internal fun wrapAverageTabRowMeasure(
    tabs: @Composable () -> Unit,
    backIndicator: TabIndicator?,
    frontIndicator: TabIndicator?,
): SubcomposeMeasureScope.(Constraints) -> MeasureResult = XTabRowMeasureScope(tabs, backIndicator, frontIndicator)

/** Every tab as wide as its own content, side by side. */
internal fun wrapTabRowMeasure(
    tabs: @Composable () -> Unit,
    backIndicator: TabIndicator?,
    frontIndicator: TabIndicator?,
): SubcomposeMeasureScope.(Constraints) -> MeasureResult = { constraints ->
    val placeables = subcompose(TabSlots.Tabs, tabs).map { it.measure(constraints.copy(minWidth = 0)) }
    layoutTabs(placeables, 0, backIndicator, frontIndicator)
}

/**
 * Tabs at least ScrollableTabRowMinimumTabWidth wide after edgePadding, scrolled by
 * scrollableTabData so that the selected tab is centred.
 */
internal fun scrollableTabRowMeasure(
    edgePadding: Dp,
    tabs: @Composable () -> Unit,
    backIndicator: TabIndicator?,
    frontIndicator: TabIndicator?,
    scrollableTabData: ScrollableTabData,
    selectedTabIndex: Int,
): SubcomposeMeasureScope.(Constraints) -> MeasureResult = { constraints ->
    val minTabWidth = ScrollableTabRowMinimumTabWidth.roundToPx()
    val padding = edgePadding.roundToPx()
    val placeables = subcompose(TabSlots.Tabs, tabs)
        .map { it.measure(constraints.copy(minWidth = minTabWidth, maxWidth = Constraints.Infinity)) }
    val result = layoutTabs(placeables, padding, backIndicator, frontIndicator)
    val positions = tabPositionsOf(placeables, padding)
    scrollableTabData.onLaidOut(this, padding, positions, selectedTabIndex)
    result
}

private fun SubcomposeMeasureScope.tabPositionsOf(
    placeables: List<androidx.compose.ui.layout.Placeable>,
    start: Int
): List<TabPosition> {
    var left = start
    return placeables.map { p -> TabPosition(left.toDp(), p.width.toDp()).also { left += p.width } }
}

private fun SubcomposeMeasureScope.layoutTabs(
    placeables: List<androidx.compose.ui.layout.Placeable>,
    edge: Int,
    backIndicator: TabIndicator?,
    frontIndicator: TabIndicator?,
): MeasureResult {
    val width = placeables.sumOf { it.width } + edge * 2
    val height = placeables.maxOfOrNull { it.height } ?: 0
    val positions = tabPositionsOf(placeables, edge)
    return layout(width, height) {
        backIndicator?.let { indicator ->
            subcompose(TabSlots.BackIndicator) { indicator(positions) }
                .forEach { it.measure(Constraints.fixed(width, height)).placeRelative(0, 0) }
        }
        var left = edge
        placeables.forEach { it.placeRelative(left, 0); left += it.width }
        frontIndicator?.let { indicator ->
            subcompose(TabSlots.FrontIndicator) { indicator(positions) }
                .forEach { it.measure(Constraints.fixed(width, height)).placeRelative(0, 0) }
        }
    }
}
