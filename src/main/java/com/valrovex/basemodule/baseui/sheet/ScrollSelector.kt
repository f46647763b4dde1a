/*
 * A wheel picker built on a snapping LazyColumn, where every row is the box's max height divided
 * by visibleCount and spacer rows above and below let the first and last items reach the middle
 * slot. A coroutine watches the list's scroll offset and first visible index and blends four
 * shared scale values, which the rows around the centre read to set their alpha, size and optional
 * X rotation. Once scrolling stops, a derived state finds the visible row whose centre lies
 * nearest the viewport centre and reports it through onItemSelected. The default item and divider
 * composables give a plain text row and two lines around the centre slot.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.abs

/**
 * ## ScrollSelector
 *
 * 基于吸附滚动的 [androidx.compose.foundation.lazy.LazyColumn] 实现的滚轮选择器.
 * 靠近中间的条目会按滚动进度缩放(可选翻转),滚动停止后通过 `onItemSelected` 回调中间的条目.
 */
// region ScrollSelector
@Composable
fun <T> ScrollSelector(
    modifier: Modifier = Modifier,
    items: List<T>,
    selectIndex: Int = 0,
    visibleCount: Int = 5,
    rotation: Boolean = false,
    state: LazyListState = rememberLazyListState(selectIndex),
    unselectedFarScale: Float = 0.65f,
    unselectedNearScale: Float = 0.75f,
    selectedScale: Float = 1.0f,
    onItemSelected: (index: Int, item: T) -> Unit,
    dividerContent: @Composable (BoxScope.(top: Dp, bottom: Dp) -> Unit) = { top, bottom ->
        DefaultWheelPickerDivider(yOffset1 = top, yOffset2 = bottom)
    },
    content: @Composable ((Int) -> Unit) = {
        DefaultWheelPickerItem(items[it] as String)
    }
) = BoxWithConstraints(modifier, propagateMinConstraints = true) {
    val density = LocalDensity.current
    // rememberUpdatedState lets the long-running LaunchedEffect(state) read the latest scale
    // arguments without restarting.
    val currentSelectedScale by rememberUpdatedState(selectedScale)
    val currentUnselectedNearScale by rememberUpdatedState(unselectedNearScale)
    val currentUnselectedFarScale by rememberUpdatedState(unselectedFarScale)
    rememberTextMeasurer()
    // Remembered without keys, so a later change to maxHeight or visibleCount does not resize the
    // rows; for example, 250.dp split over 5 rows gives 50.dp each.
    val itemHeightPx = remember { density.run { (maxHeight / visibleCount).toPx() } }
    val itemHeight = remember { density.run { itemHeightPx.toDp() } }
    // "Out" values belong to the row leaving the centre and "in" values to the row arriving. Near
    // values cover the centre pair and far values the rows next to that pair.
    val scrollingOutNearScale = remember { mutableFloatStateOf(selectedScale) }
    val scrollingInNearScale = remember { mutableFloatStateOf(unselectedNearScale) }
    val scrollingOutFarScale = remember { mutableFloatStateOf(selectedScale) }
    val scrollingInFarScale = remember { mutableFloatStateOf(unselectedFarScale) }
    val firstVisibleItemIndex = remember { mutableIntStateOf(state.firstVisibleItemIndex) }
    val centerItemIndex by remember {
        derivedStateOf {
            // Null while scrolling, so a selection is only reported after the snap settles; it is
            // also null when no row is visible.
            if (state.isScrollInProgress) return@derivedStateOf null
            // The centre is taken as half the viewport's end offset, measured from offset 0.
            val center = state.layoutInfo.viewportEndOffset / 2
            state.layoutInfo.visibleItemsInfo
                .minByOrNull { abs(it.offset + it.size / 2 - center) }
                ?.index
        }
    }
    LaunchedEffect(state) {
        snapshotFlow { state.firstVisibleItemScrollOffset }
            .onEach { firstVisibleItemScrollOffset ->
                val itemScrollPercent = firstVisibleItemScrollOffset / itemHeightPx
                scrollingOutNearScale.floatValue =
                    currentSelectedScale - (currentSelectedScale - currentUnselectedNearScale) * itemScrollPercent
                scrollingInNearScale.floatValue =
                    currentUnselectedNearScale + (currentSelectedScale - currentUnselectedNearScale) * itemScrollPercent
                // The far pair blends between the near and far unselected scales the same way, for
                // example 0.75 → 0.65 for the row leaving.
                scrollingOutFarScale.floatValue =
                    currentUnselectedNearScale - (currentUnselectedNearScale - currentUnselectedFarScale) * itemScrollPercent
                scrollingInFarScale.floatValue =
                    currentUnselectedFarScale + (currentUnselectedNearScale - currentUnselectedFarScale) * itemScrollPercent
            }
            .launchIn(this)
        // The filter skips writing an unchanged index back into state.
        snapshotFlow { state.firstVisibleItemIndex }
            .filter { it != firstVisibleItemIndex.intValue }
            .onEach { firstVisibleItemIndex.intValue = it }
            .launchIn(this)
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        flingBehavior = rememberSnapFlingBehavior(state)
    ) {
        // visibleCount / 2 spacers, such as 2 for 5, let data item 0 sit in the centre slot.
        repeat(visibleCount / 2) { item { Spacer(Modifier.fillMaxWidth().height(itemHeight)) } }
        items(items.size) {
            // The leading spacer count equals the number of rows above the centre, so the data
            // index equal to firstVisibleItemIndex is the centred row. For example, with 5 rows
            // and a first visible list index of 3, list row 5 (data index 3) is at the centre.
            val scale = when (it) {
                firstVisibleItemIndex.intValue - 1 -> scrollingOutFarScale.floatValue
                firstVisibleItemIndex.intValue -> scrollingOutNearScale.floatValue
                firstVisibleItemIndex.intValue + 1 -> scrollingInNearScale.floatValue
                firstVisibleItemIndex.intValue + 2 -> scrollingInFarScale.floatValue
                else -> unselectedFarScale
            }
            Box(
                Modifier.fillMaxWidth().height(itemHeight).graphicsLayer {
                    // Alpha follows scale, so rows at the default far scale draw at 65% opacity.
                    alpha = scale
                    scaleX = scale
                    scaleY = scale
                    // Scale 1 gives 360° and scale 0.75 gives 315°.
                    if (rotation) rotationX = (1 + scale) * 180
                },
                Alignment.Center,
            ) { content(it) }
        }
        repeat(visibleCount / 2) { item { Spacer(Modifier.fillMaxWidth().height(itemHeight)) } }
    }
    // These are the centre slot's top and bottom edges measured from the top, for example 100.dp
    // and 150.dp for 250.dp with 5 rows.
    dividerContent(maxHeight / 2 - itemHeight / 2, maxHeight / 2 + itemHeight / 2)
    centerItemIndex?.let {
        // Subtracting the leading spacers turns the list index into a data index, and the bounds
        // check drops spacer rows.
        val itemIndex = it - visibleCount / 2
        if (itemIndex >= 0 && itemIndex < items.size) {
            // This call runs during composition, so it repeats every time this body recomposes
            // while the centre index is non-null.
            onItemSelected(itemIndex, items[itemIndex])
        }
    }
}
// endregion

// region Default
@Composable
fun DefaultWheelPickerItem(item: String) = Text(
    text = item,
    fontSize = 15.sp,
    color = Color(0xFF333333)
)

@Composable
fun BoxScope.DefaultWheelPickerDivider(
    dividerSize: Dp = 0.5.dp,
    dividerColor: Color = DefaultDividerColor,
    yOffset1: Dp = 0.dp,
    yOffset2: Dp = 0.dp,
) {
    // Each divider is centred in the box, then moved by its own y offset.
    HorizontalDivider(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
            .offset(y = yOffset1),
        thickness = dividerSize,
        color = dividerColor
    )
    HorizontalDivider(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
            .offset(y = yOffset2),
        thickness = dividerSize,
        color = dividerColor
    )
}

/**
 * A composable getter that always returns the same fixed colour.
 */
private val DefaultDividerColor: Color
    @Composable get() = Color(0xFFD8D8D8)
// endregion
