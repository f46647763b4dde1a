/*
 * Builds a wheel-style picker that scrolls a list of items and reports which one sits in the
 * middle row. SingleListPicker pads the caller's list with null rows at both ends, draws the
 * divider lines and side texts over the centre slot, and passes the padded list to WheelPicker.
 * WheelPicker keeps the scroll position, snaps it to whole rows and reports the centre index back.
 * SingleListPicker stores that index and turns it back into an index in the original list before
 * calling onDateSelected.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.util.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ensureActive

/**
 * 列表滚轮选择器
 * @param orgList              数据列表
 * @param showText             每一项数据显示的文字
 * @param choose               默认选择的数据（在orgList中的下标）
 * @param showItem             一共有多个数据显示出来，必须是奇数
 * @param startSuffix          选中项左侧显示的文字
 * @param suffix               选中项右侧显示的文字
 * @param splitLineFull        上下两条线是否撑满，true：撑满；false：值显示区域下边界（默认：true）
 * @param onDateSelected       选择数据后反馈选择的结果（默认返回orgList的下标）
 */
@Composable
fun <T> SingleListPicker(modifier: Modifier = Modifier, orgList: List<T>, showText: (T) -> String, choose: Int, defaultShow: T? = null,
    showItem: Int = 3, startSuffix: String = "", suffix: String = "", splitLineFull: Boolean = true, onDateSelected: (Int) -> Unit) {
    // Rebuilt from orgList on every recomposition, so the padding is never added twice; the
    // nullable element type lets null rows act as blanks.
    var mutableList = orgList.toMutableList<T?>()
    if (showItem % 2 == 0 || showItem < 3) { // 不是奇数或小于3时只记录日志，不显示
        LogUtil.e("showItem 必须是奇数")
        return
    }
    if (mutableList.size <= choose) { // 序号越界时告知开发者
        LogUtil.e("choose 下标越界")
        return
    }
    val itemHeight = 50.dp//itemHeight 单个数据显示高度
    //spacerCount 上下两个空白位置，每个位置放得数据数量
    val spacerCount = (showItem - 1) / 2
    // Example: showItem 5 gives spacerCount 2, so [a,b,c] becomes [null,null,a,b,c,null,null], and
    // both a and c can reach the centre row.
    for (i in 0..spacerCount - 1) { // 在原数据前面添加占位空数据
        mutableList.add(0, null)
    }
    for (i in 0..spacerCount - 1) { // 在原数据后面添加占位空数据
        mutableList.add(null)
    }
    // Holds an index into the padded list, so choose is shifted by spacerCount; remember has no
    // key, so later changes to choose are not picked up.
    val selectedItem = remember { mutableIntStateOf(choose + spacerCount) } // 默认选择的数据
    Box(modifier = modifier.height(itemHeight * showItem).padding(horizontal = 0.dp, vertical = 5.dp),
        contentAlignment = Alignment.TopStart) {
        // The top padding of spacerCount rows puts this frame exactly over the centre row of the
        // wheel.
        Column(modifier = Modifier.padding(top = (itemHeight*spacerCount))
            .height(itemHeight)
            .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            if (splitLineFull) {
                HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp), thickness = 0.5.dp, color = Color(0xFFD8D8D8))
            } else {
                HorizontalDivider(modifier = Modifier.width(itemHeight).height(0.5.dp).background(color = Color(0xFFD8D8D8)),
                    thickness = 0.5.dp, color = Color(0xFFD8D8D8))
            }
            Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // The side texts are shifted one row-height left and right of centre so they flank
                // the selected value.
                Text(text = startSuffix, modifier = Modifier.offset(x = -itemHeight))
                Text(text = suffix, modifier = Modifier.offset(x = itemHeight))
            }
            if (splitLineFull) {
                HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp), thickness = 0.5.dp, color = Color(0xFFD8D8D8))
            } else {
                HorizontalDivider(modifier = Modifier.width(itemHeight).height(0.5.dp).background(color = Color(0xFFD8D8D8)),
                    thickness = 0.5.dp, color = Color(0xFFD8D8D8))
            }
        }
        // Drawn after the frame, so the wheel sits on top of it; each scroll writes the centre
        // index into selectedItem, which recomposes both composables.
        WheelPicker(data = mutableList, showText = showText, selectedItem = selectedItem.intValue,
            showItem = showItem, defaultShow = defaultShow, modifier =  Modifier.align(Alignment.TopCenter),
            onValueChange = { selectedItem.intValue = it })
    }
    // Keyed on the padded index, so this runs at first composition and again only when the centre
    // row changes. Example: with showItem 5, centre index 2 reports 0.
    LaunchedEffect(selectedItem.intValue) { // 选中项变化时反馈在orgList中的下标
        onDateSelected(selectedItem.intValue-spacerCount)
    }
}

@Composable
fun <T> WheelPicker(data: List<T?>, showText: (T) -> String, selectedItem: Int,
    showItem: Int = 3, defaultShow: T? = null, modifier: Modifier, onValueChange: (Int) -> Unit) {
    // The first visible row is set so the selected row lands in the centre: with showItem 5 and
    // selectedItem 2, the list starts at row 0.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = selectedItem - (showItem - 1) / 2 // 让选中项显示在中间
    )
    // This height uses the same 50.dp rows as SingleListPicker, so exactly showItem rows are
    // visible.
    LazyColumn(modifier = modifier.height((showItem * 50).dp).fillMaxWidth(),state = listState
        , horizontalAlignment = Alignment.CenterHorizontally) {
        itemsIndexed(data) { index, _ ->
            Box(modifier = Modifier.height(50.dp)
                .fillMaxWidth()
                .padding(vertical = 5.dp)) {
                // Only the selected row falls back to defaultShow when its data is null. For other
                // rows, (index - 0.5) rem (selectedItem + 1) is negative only at index 0 (-0.5),
                // which gets empty text; every other index shows its text, or "---" for a null
                // row.
                Text(modifier = Modifier.align(Alignment.Center),
                    text = if (selectedItem == index) data[index]?.let { showText(it) } ?: defaultShow?.let { showText(it) } ?: "---"
                            else if ((index-0.5).rem(selectedItem+1) > 0) data[index]?.let { showText(it) } ?: "---"
                            else "",
                    fontSize = if (selectedItem == index) 32.sp else 24.sp,
                    color = if (selectedItem == index) Color.Black else Color(0x80, 0x80, 0x80, 128)
                )
            }
        }
    }
    // The top row plus the spacer count is the centre row, reported as the selection whenever the
    // top row changes.
    LaunchedEffect(listState.firstVisibleItemIndex) {
        onValueChange(listState.firstVisibleItemIndex + (showItem - 1) / 2)
    }
    // Converted to pixels because firstVisibleItemScrollOffset is measured in pixels.
    val itemHeightPx = with(LocalDensity.current) { 50.dp.toPx() } // 单个项高度像素
    // Keyed on the state object, so a single collector runs for as long as the composable stays in
    // the composition.
    LaunchedEffect(listState) {
        // 自动滚动效果
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }.collect { (firstVisibleItemIndex, firstVisibleItemScrollOffset) ->
            if (listState.isScrollInProgress) { // 必须是在滑动时才有
                LogUtil.d("滑动结束 firstVisibleItemIndex = $firstVisibleItemIndex, firstVisibleItemScrollOffset = $firstVisibleItemScrollOffset")
                //当偏移错误时自动纠正
                try {
                    if (firstVisibleItemScrollOffset > itemHeightPx / 3) {
                        listState.animateScrollToItem(firstVisibleItemIndex + 1, 0) // 偏移大于三分之一就往下走1项
                    } else {
                        listState.animateScrollToItem(firstVisibleItemIndex, 0) // 偏移不大于三分之一就保持原样
                    }
                } catch (e: CancellationException) {
                    ensureActive() // 手指拖动优先时跳过本次纠正，继续监听
                }
            }
        }
    }
}

/**
 * Sample with five visible rows, so two blank rows sit above and below; the empty trailing lambda
 * ignores the selection.
 */
@Composable
fun SingleListPickerPre() {
    val list = remember { mutableStateListOf("1", "2", "3", "4", "5") }
    SingleListPicker(orgList = list, showText = { it }, choose = 0, showItem = 5, suffix = "年") {
    }
}

/**
 * Sample with three rows, text on both sides of the value, and short dividers one row-height wide.
 */
@Composable
fun SingleListPickerPre1() {
    val list = remember { mutableStateListOf("1", "2", "3", "4") }
    SingleListPicker(modifier = Modifier.fillMaxWidth(), orgList = list, showText = { "$it" }, choose = 0,
        showItem = 3, startSuffix = "大于", suffix = "年", splitLineFull = false) {
    }
}
