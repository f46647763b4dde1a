/*
 * Builds Compose bottom-sheet pickers: a header row with cancel text, a centered bold title and
 * confirm text, above one or two SingleListPicker wheels. Each wheel reports the index it lands on
 * through its trailing lambda into remembered state. Confirm hands that state to the caller's
 * sureAction, while cancel only calls cancel and never reads the state. Negative starting indices
 * are clamped to 0 before any wheel or state uses them.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.debouncedClickable

/**
 * 单列选择器,非数字
 * @param showContent 显示的内容，参数是当前需要显示的字符串
 * @param defaultShow 是否又默认的显示项目，一般是资源选择中的“全部”、“不限”...
 * @param cancel 取消
 * @param sureAction 确认
 */
@Composable
fun <T> BottomSheetChoose(
    title: String,
    list: List<T>,
    current: Int, //默认选择
    showContent: (item: T) -> String,
    defaultShow: T? = null,
    showItem: Int = 3,
    suffix: String = "",
    cancel: () -> Unit,
    sureAction: (Int) -> Unit
) {
    // Clamped so a current of -1 starts on the first row, while a current of 2 stays 2. remember
    // has no keys, so a later change to current does not reset this state while the sheet stays in
    // composition.
    val chooseIndex = remember {
        mutableIntStateOf(maxOf(0, current))
    }
    // White sheet with only the top corners rounded, padded above the navigation bar and at least
    // 286dp tall.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .clip(RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp))
            .background(Color.White)
            .defaultMinSize(minHeight = 236.dp + 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Calls cancel without reading or resetting chooseIndex.
            Text(
                "取消", modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .debouncedClickable { cancel() }, color = Color(0xffB5B5B5),
                fontSize = 14.sp
            )
            Text(
                title,
                modifier = Modifier.weight(1f),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Sends a position in the picker's rows, not an item from list. If the wheel was never
            // moved, this is the clamped starting index.
            Text(
                "确定", modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .debouncedClickable { sureAction(chooseIndex.intValue) }, color = Color.Black,
                fontSize = 14.sp
            )
        }
        // The start position is recomputed from current on each recomposition rather than read
        // back from chooseIndex, unlike the two-column sheet below.
        SingleListPicker(
            modifier = Modifier.fillMaxWidth(),
            orgList = list,
            showText = showContent,
            choose = maxOf(0, current),
            defaultShow = defaultShow,
            showItem = showItem,
            suffix = suffix
        ) {
            // Each change reported by the picker overwrites the index that confirm will send.
            chooseIndex.intValue = it
        }
    }

}

/**
 * 两列列选择器
 * @param cancel 取消
 * @param sureAction 确认
 */
@Composable
fun <T> BottomSheetMutChoose(
    title: String,
    list1: List<T>,
    list2: List<T>,
    current1: Int,
    current2: Int,
    showContent: (classes: T) -> String,
    showItem: Int = 3,
    cancel: () -> Unit,
    sureAction: (index1: Int, index2: Int) -> Unit,
    showInMiddle: Boolean = false //是否是显示在两个前导词中间
) {
    // Each column keeps its own clamped index, so current1 = -3 starts at 0 while current2 is
    // handled independently.
    val chooseIndex1 = remember {
        mutableStateOf(maxOf(0, current1))
    }
    val chooseIndex2 = remember {
        mutableStateOf(maxOf(0, current2))
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .clip(RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp))
            .background(Color.White)
            .defaultMinSize(minHeight = 236.dp + 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                "取消", modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .debouncedClickable { cancel() }, color = Color(0xffB5B5B5),
                fontSize = 14.sp
            )
            Text(
                title,
                modifier = Modifier.weight(1f),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                "确定", modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .debouncedClickable {
                        // Both indices go out together, each counted within its own list.
                        sureAction(chooseIndex1.value, chooseIndex2.value)
                    },
                color = (Color.Black),
                fontSize = 14.sp
            )
        }
        // Two 150dp wheels sit centered side by side.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Without showInMiddle, the left wheel gets the leading label "小于" and the right one
            // "大于". With it, both labels are empty and the "至" text sits between the wheels
            // instead.
            SingleListPicker(
                modifier = Modifier.width(150.dp),
                orgList = list1,
                showText = showContent,
                choose = chooseIndex1.value,
                defaultShow = null,
                showItem = showItem,
                startSuffix = if (showInMiddle) "" else "小于",
            ) {
                chooseIndex1.value = it
            }
            // The separator appears only in middle mode, vertically centered against the wheels.
            if (showInMiddle) {
                Text("至", modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 10.dp))
            }
            SingleListPicker(
                modifier = Modifier.width(150.dp),
                orgList = list2,
                showText = showContent,
                choose = chooseIndex2.value,
                defaultShow = null,
                showItem = showItem,
                startSuffix = if (showInMiddle) "" else "大于"
            ) {
                chooseIndex2.value = it
            }
        }
    }
}


/**
 * Preview of the single-column sheet with both callbacks left empty.
 */
@Preview
@Composable
private fun BottomSheetChoosePre() {
    // Starts on index 1 and shows each string as is, with the default three visible items.
    BottomSheetChoose("选择参与处警时间段", listOf("全天", "白天", "晚上"), 1, showContent = { it }, cancel = {}) {

    }
}

@Preview
@Composable
private fun BottomSheetChoosePre1() {
    // Arguments are positional: the two lists, both start indices 0, identity text, three visible
    // items, then empty cancel and confirm.
    BottomSheetMutChoose("选择参与处警时间段", listOf("4", "5", "6"), listOf("1", "2", "3"), 0, 0, { it }, 3, {},
        { index1, index2 ->

        })
}
