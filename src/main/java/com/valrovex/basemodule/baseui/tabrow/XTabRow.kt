/*
 * Builds Compose tab rows that place a tabs slot and optional back and front indicator slots
 * through SubcomposeLayout measure policies. XTabRow wraps everything in a Surface marked as a
 * selectable group and picks a policy by XTabRowMode: content-wrapped cells, equal cells filling
 * the full width, or equal cells with the row wrapping its content. ScrollableXTabRow creates a
 * ScrollState and hands it to an implementation that pairs it with a coroutine scope in
 * ScrollableTabData. That data goes to scrollableTabRowMeasure together with the selected index
 * and edge padding. The file also holds a shared scroll tween and a helper that derives a row
 * width from the widest tab's intrinsic width.
 */
package com.valrovex.basemodule.baseui.tabrow

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun XTabRow(
    modifier: Modifier = Modifier,
    mode: XTabRowMode = XTabRowMode.FillAverage,
    selectedTabIndex: Int,
    containerColor: Color,
    contentColor: Color,
    backIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)? = null,
    frontIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)? = null,
    tabs: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier.selectableGroup(),
        color = containerColor,
        contentColor = contentColor
    ) {
        // The mode decides which measure policy and width modifier the SubcomposeLayout gets,
        // while the Surface keeps the caller's modifier in every branch.
        when (mode) {
            //cell是包裹内容，自身不是满屏的
            XTabRowMode.Wrap -> {
                SubcomposeLayout(
                    modifier = Modifier
                        .wrapContentWidth()
                    , measurePolicy = remember(tabs, backIndicator, frontIndicator) {
                        wrapTabRowMeasure(tabs, backIndicator, frontIndicator)
                    }
                )
            }

            //cell平分剩余的宽度，按最宽的比较（最宽的指的是能显示全的一个tab宽度）
            //自身是满屏的
            XTabRowMode.FillAverage -> {
                SubcomposeLayout(
                    Modifier.fillMaxWidth(), measurePolicy = remember(tabs, backIndicator, frontIndicator) {
                        fillAverageTabRowMeasure(tabs, backIndicator, frontIndicator)
                    }
                )
            }

            //cell平分剩余的宽度，按最宽的比较（最宽的指的是能显示全的一个tab宽度）
            //自身是包裹内容，不是满屏的
            XTabRowMode.WrapAverage -> {
                SubcomposeLayout(
                    Modifier.wrapContentWidth(), measurePolicy = remember(tabs, backIndicator, frontIndicator) {
                        wrapAverageTabRowMeasure(tabs, backIndicator, frontIndicator)
                    }
                )
            }
            // In this mode the Surface is emitted with no layout inside, so tabs passed here are
            // not shown.
            XTabRowMode.Scroll -> {
                // 只能在ScrollableXTabRow中使用
            }
        }
    }
}

internal val ScrollableTabRowMinimumTabWidth = 90.dp// 每个cell的最小宽度

private val ScrollableTabRowPadding = 52.dp// 边缘预留的空白位置

@Composable
fun ScrollableXTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = TabRowDefaults.primaryContainerColor,
    contentColor: Color = TabRowDefaults.primaryContentColor,
    edgePadding: Dp = 0.dp,
    backIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)? = null,
    frontIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)? = null,
    tabs: @Composable () -> Unit,
) {
    // Remembered at this level so the scroll offset persists across recompositions of the row.
    val scrollState = rememberScrollState()
    ScrollableXTabRowImp(selectedTabIndex, backIndicator, frontIndicator, modifier, containerColor, contentColor, edgePadding, tabs, scrollState)
}

@Composable
private fun ScrollableXTabRowImp(
    selectedTabIndex: Int,
    backIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)? = null,
    frontIndicator: @Composable ((tabPositions: List<TabPosition>) -> Unit)? = null,
    modifier: Modifier = Modifier,
    containerColor: Color = TabRowDefaults.primaryContainerColor,
    contentColor: Color = TabRowDefaults.primaryContentColor,
    edgePadding: Dp = 0.dp,
    tabs: @Composable () -> Unit,
    scrollState: ScrollState,
) {
    Surface(
        modifier = modifier,
        color = containerColor,
        contentColor = contentColor
    ) {
        val coroutineScope = rememberCoroutineScope()
        // Keyed on both values, so the same ScrollableTabData instance is reused until the scroll
        // state or composition scope changes; values that change per recomposition, such as
        // selectedTabIndex, go to the measure policy instead.
        val scrollableTabData = remember(scrollState, coroutineScope) {
            ScrollableTabData(
                scrollState = scrollState,
                coroutineScope = coroutineScope
            )
        }
        // Modifier order matters here: wrapContentSize aligns the content to the start inside the
        // full width before horizontalScroll lets that content grow wider than the row.
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                // Clip the Indicators to the tab row's bounds.
                .clipToBounds(),
            measurePolicy = scrollableTabRowMeasure(edgePadding, tabs, backIndicator, frontIndicator, scrollableTabData, selectedTabIndex)
        )
    }
}
/**
 * A 250 ms animation whose FastOutSlowInEasing starts quickly and settles slowly.
 */
internal val ScrollableTabRowScrollSpec: AnimationSpec<Float> =
    tween(
        durationMillis = 250,
        easing = FastOutSlowInEasing
    )


/**
 * With no tabs the product is 0, so 0 is returned for any non-negative minWidth.
 */
fun measureTabRow(measurables: List<Measurable>, minWidth: Int): Int {
    // The widest tab counts as 0 when measurables is empty. Each intrinsic is measured with
    // unbounded height (Int.MAX_VALUE).
    val maxFixedTabWidth = measurables.map { it.minIntrinsicWidth(Int.MAX_VALUE) }.maxOrNull() ?: 0
    // The result is the largest tab width times the tab count, capped at minWidth. Example:
    // widths 40 and 60 with minWidth 200 give 60*2 = 120, so 120 is returned.
    return minOf(
        (maxFixedTabWidth * measurables.count()),
        minWidth
    )
}
