package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.TimeType
import java.util.Date

/**
 * 滚轮选择器-底部弹窗
 * @param modifier 修饰符
 * @param title 标题
 * @param items 列表数据
 * @param initSelectIndex 初始选中位置
 * @param visibleCount 可见项数量
 * @param content 自定义内容
 * @param onCancel 取消回调
 * @param onConfirm 确定回调
 * @see TimeSelectorBottomSheet 时间选择器-底部弹窗
 */
@Composable
fun <T> OptionSelectorBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    items: List<T>,
    initSelectIndex: Int = 0,
    visibleCount: Int = 5,
    content: @Composable (Int) -> Unit = { DefaultWheelPickerItem(items[it] as String) },
    onCancel: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    // navigationBarsPadding keeps the title buttons and wheel clear of the system navigation bar.
    Column(modifier = modifier.fillMaxWidth().navigationBarsPadding()) {
        // Not keyed, so a later change to initSelectIndex does not reset it. It starts at
        // initSelectIndex, so confirming without scrolling returns that index; otherwise it
        // returns the last index reported by onItemSelected.
        val selectedIndex = remember { mutableIntStateOf(initSelectIndex) }
        ModalBottomSheetTitle(
            title = title,
            leftClickCallback = onCancel,
            rightClickCallback = { onConfirm(selectedIndex.intValue) },
        )

        // The wheel gets initSelectIndex, not selectedIndex, so it only reports the selection
        // upward and is never driven by it. The default content casts items[it] to String, so a
        // non-String T needs its own content.
        ScrollSelector(
            Modifier
                .fillMaxWidth()
                .height(240.dp),
            items,
            initSelectIndex,
            visibleCount,
            onItemSelected = { index, _ -> selectedIndex.intValue = index },
            content = content,
        )
    }
}

/**
 * 时间选择器-底部弹窗
 * @param modifier 修饰符
 * @param title 标题
 * @param initTime 初始时间
 * @param startTime 开始时间
 * @param endTime 结束时间
 * @param type 时间类型
 * @param visibleCount 可见项数量
 * @param onCancel 取消回调
 * @param onConfirm 确定回调
 */
@Composable
fun TimeSelectorBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    initTime: Date? = null,
    startTime: Date? = Date(),
    endTime: Date? = Date(),
    type: TimeType,
    visibleCount: Int = 5,
    onCancel: () -> Unit,
    onConfirm: (Date) -> Unit
) {
    Column(modifier = modifier.fillMaxWidth().navigationBarsPadding()) {
        // Rebuilt only when initTime changes; a change to startTime or endTime alone keeps the old
        // state. When initTime is given, the start and end bounds are not passed to the state.
        val state = remember(initTime) {
            if (initTime == null)
                TimeSelectorState(startTime ?: Date(), endTime ?: Date())
            else
                TimeSelectorState(initTime)
        }
        ModalBottomSheetTitle(
            title = title,
            leftClickCallback = onCancel,
            rightClickCallback = { onConfirm.invoke(state.time) }
        )

        TimeSelector(
            Modifier.fillMaxWidth().height(240.dp),
            state = state,
            timeType = type,
            visibleCount = visibleCount
        )
    }
}

/**
 * 通用标题栏
 * @param title 标题
 * @param leftClickCallback 左侧点击回调
 * @param rightClickCallback 右侧点击回调
 * @param leftContent 左侧内容
 * @param rightContent 右侧内容
 * @param titleContent 标题内容
 */
@Composable
fun ModalBottomSheetTitle(
    title: String = "选择设备类型",
    leftClickCallback: () -> Unit = {},
    rightClickCallback: () -> Unit = {},
    leftContent: @Composable (() -> Unit) = @Composable { DefaultPickerLeftText(leftClickCallback) },
    rightContent: @Composable (() -> Unit) = @Composable { DefaultPickerRightText(rightClickCallback) },
    titleContent: @Composable ((String) -> Unit) = @Composable { DefaultPickerTitleText(title) }
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With SpaceBetween, this order puts cancel at the left edge, the title in the middle and
        // confirm at the right edge.
        leftContent()
        titleContent(title)
        rightContent()
    }
}

/**
 * 默认取消文案
 * @param clickCallback 点击回调
 */
@Composable
fun DefaultPickerLeftText(clickCallback: () -> Unit = {}) {
    // Keeps the same onClick instance while clickCallback is the same object, so the clickable is
    // not rebuilt on every recomposition.
    val onClick = remember(clickCallback) { { clickCallback() } }
    Text(
        text = "取消",
        modifier = Modifier.clickable(onClick = onClick),
        color = Color.Gray,
        fontSize = 16.sp,
    )
}

/**
 * 默认标题文案
 * @param title 标题
 */
@Composable
fun DefaultPickerTitleText(title: String) {
    Text(
        text = title,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * 默认确定文案
 * @param clickCallback 点击回调
 */
@Composable
fun DefaultPickerRightText(clickCallback: () -> Unit = {}) {
    // Same as the cancel text: the wrapper changes only when clickCallback does.
    val onClick = remember(clickCallback) { { clickCallback() } }
    Text(
        text = "确定",
        modifier = Modifier.clickable(onClick = onClick),
        color = Color.Black,
        fontSize = 16.sp,
    )
}

@Composable
@Preview
private fun ModalBottomSheetTitlePreview() {
    var selected by remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "当前选中：$selected")

        val list = remember { listOf("One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten") }
        OptionSelectorBottomSheet(
            title = "选择数字",
            items = list,
            initSelectIndex = 3,
            onCancel = {},
            onConfirm = { selected = "选择数字：" + list[it] }
        )

        TimeSelectorBottomSheet(
            title = "选择日期",
            initTime = Date(),
            type = TimeType.DATE,
            onCancel = {},
            onConfirm = remember { { selected = "选择时间：$it" } }
        )
    }
}
