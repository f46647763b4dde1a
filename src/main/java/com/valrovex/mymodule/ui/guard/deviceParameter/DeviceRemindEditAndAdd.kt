/*
 * Builds the screen for adding or editing one device reminder: a scrolling hour and minute picker,
 * a prompt text input and a repeat-days row, with a save button at the bottom.
 * DeviceRemindEditAndAdd reads the chosen item, time state, list and device category from the view
 * model, then hands them to the stateless DeviceRemindEditAndAddContent. On save, the typed text
 * and the repeat-day string come back through onSaveClick. There they are validated and written
 * into the chosen item, the shared list is re-sorted, and the item is passed to addOrChangeRemind.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.sheet.ScrollSelector
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import com.valrovex.basemodule.baseui.sheet.observeHourSelection
import com.valrovex.basemodule.baseui.sheet.observeMinuteSelector
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.response.WT1dRemindBean
import com.valrovex.mymodule.viewModel.DeviceRemindQueryViewModel
import kotlin.collections.intersect
import kotlin.text.isBlank
import kotlin.text.padStart
import kotlin.text.removeSuffix
import kotlin.text.split
import java.util.Date

@Composable
internal fun DeviceRemindEditAndAdd(parentViewModel: DeviceRemindQueryViewModel, navHostController: NavHostController) {
    val chooseItem: WT1dRemindBean.DataBean? = parentViewModel.chooseItem
    LogUtil.d("选中的taskId ${chooseItem?.taskId}")
    val localView = LocalView.current
    // remember has no key, so the time state object taken from the view model on first composition
    // is kept for the whole life of this screen.
    val chooseTime by remember { parentViewModel.chooseTime }
    // This flag only decides whether the voice-broadcast hint under the input is shown; the time
    // picker is built either way.
    val canModifyHoursAndMinutes = parentViewModel.deviceCategory != LbDeviceType.DEVICE_TYPE_DS_WR
    DeviceRemindEditAndAddContent(
        controller = navHostController,
        bean = chooseItem,
        state = chooseTime,
        canModifyHoursAndMinutes,
        onSaveClick = { input: String, taskDate: String ->
            val chooseRemindList = parentViewModel.remindList.firstOrNull { remindBean: WT1dRemindBean.DataBean ->
                remindBean.hourNum == chooseTime.hour && remindBean.minuteNum == chooseTime.minute
                        && ((chooseItem?.taskId.isNullOrBlank()) || remindBean.taskId != chooseItem?.taskId)
                        && (remindBean.taskDate?.removeSuffix(",")?.split(",")?.toSet()?.intersect(taskDate.removeSuffix(",").split(",").toSet())?.isNotEmpty() == true)
            }
            if (chooseRemindList != null) {
                localView.emoToast("已有相同时间的提醒设置，请勿重复设置")
                return@DeviceRemindEditAndAddContent
            }
            if (chooseItem == null) {
                localView.emoToast("保存对象信息丢失")
                return@DeviceRemindEditAndAddContent
            }
            if (input.isBlank()) {
                localView.emoToast("请输入提示语")
                return@DeviceRemindEditAndAddContent
            }
            if (taskDate.isBlank()) {
                localView.emoToast("请选择重复")
                return@DeviceRemindEditAndAddContent
            }
            //调用添加或编辑接口
            chooseItem.apply {
                hourNum = chooseTime.hour
                minuteNum = chooseTime.minute
                content = input
                this.taskDate = taskDate
            }
            //排序
            val remindList = parentViewModel.remindList
            if (remindList.size > 1) {
                // This sorts the shared list in place by minutes since midnight, so 6:45 (405)
                // comes before 7:30 (450). Lists with fewer than two entries are skipped.
                remindList.sortBy {
                    it.hourNum * 60 + it.minuteNum
                }
            }
            parentViewModel.addOrChangeRemind(navHostController, chooseItem)
        }
    )
}

@Composable
@Suppress("LabeledExpression")
private fun DeviceRemindEditAndAddContent(
    controller: NavHostController,
    bean: WT1dRemindBean.DataBean?,
    state: TimeSelectorState,
    canModifyHoursAndMinutes: Boolean,
    onSaveClick: (String, String) -> Unit
) {
    val backStackEntry = controller.currentBackStackEntry
    val args = backStackEntry?.arguments
    // The top bar title comes from the "title" navigation argument and falls back to an empty
    // string when it is missing.
    val deviceName = args?.getString("title") ?: ""
    ScaffoldWithTopBar(
        title = deviceName,
        startCallBack = {
            controller.popBackStack()
        },
    ) { _ ->
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HourAndMinuteSelector(
                modifier = Modifier
                    .padding(vertical = 28.dp)
                    .height(200.dp)
                    .fillMaxSize(),
                state = state,
            )
            // rememberSaveable keeps the typed text across configuration changes. The text starts
            // from the bean's content, or empty for a new reminder.
            val input = rememberSaveable {
                mutableStateOf(bean?.content ?: "")
            }
            Card(modifier = Modifier.padding(horizontal = 15.dp)) {
                CustomPromptInput(input).run { Content() }
            }
            if(canModifyHoursAndMinutes){
                Text(
                    text = "提示语会在设备上进行语音播报",
                    modifier = Modifier
                        .padding(start = 31.dp, top = 12.dp),
                    color = androidx.compose.ui.graphics.Color(0xFFF57D3F),
                    fontSize = 12.sp
                )
            }
            Spacer(Modifier.height(29.dp))
            val date = rememberSaveable {
                mutableStateOf(bean?.taskDate ?: "")
            }
            // The Unit key makes this run once when the screen enters composition, not on every
            // recomposition. The reader gets the same date state that the repeat row and the save
            // button read.
            LaunchedEffect(Unit) {
                TaskDateResultReader(controller, date)()
            }
            Card(modifier = Modifier.padding(horizontal = 15.dp)) {
                RepeatDaysRow(bean, date, controller).run { Content() }
            }
            // The weighted spacer takes the remaining height, which pushes the save button to the
            // bottom of the column.
            Spacer(Modifier.weight(1f))
            val localView = LocalView.current
            // The lambda is rebuilt only when the callback or either state holder changes. It
            // reads .value at click time, so the latest text and days are always passed.
            DebounceButton(
                onClick = remember(onSaveClick, input, date) {
                    { onSaveClick(input.value, date.value) }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp)
                    .height(48.dp),
            ) {
                Text(text = "保存")
            }
        }
    }
}

@Composable
fun HourAndMinuteSelector(
    modifier: Modifier = Modifier,
    state: TimeSelectorState,
    visibleCount: Int = 5
) {
    BoxWithConstraints(modifier, propagateMinConstraints = true) {
        // Each row gets an equal share of the height, for example 200dp / 5 = 40dp. There is no
        // key, so the value from the first measurement is kept.
        val itemHeight = remember { maxHeight / visibleCount }
        // A white rounded band one row tall, padded by two rows (80dp in the 40dp case), marks the
        // middle row of the visible rows as the selection slot.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 31.dp, vertical = itemHeight * 2)
                .clip(RoundedCornerShape(14.dp))
                .height(itemHeight)
                .background(Color.White)
        )
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The current hour is zero-padded to match the list text, for example 7 becomes "07".
            // If that text is absent, indexOf returns -1.
            val hourIndex = remember { state.hourList.indexOf(state.hour.toString().padStart(2, '0')) }
            // Integer division snaps the middle of the list down to a multiple of hoursSize before
            // the hour offset is added. With 2400 entries, an hoursSize of 24 and hour 7, that
            // gives 1200 + 7 = 1207. The list therefore opens on the right hour with room to
            // scroll both ways.
            val hourCenterIndex = remember { state.hourList.size / 2 / state.hoursSize * state.hoursSize + hourIndex }
            val hourListState = rememberLazyListState(hourCenterIndex)
            // The selection observer restarts if either the list state or the time state changes.
            LaunchedEffect(hourListState, state) {
                observeHourSelection(state, hourListState)
            }
            ScrollSelector(
                modifier = Modifier
                    .width(50.dp)
                    .fillMaxHeight(),
                items = state.hourList,
                visibleCount = visibleCount,
                rotation = true,
                state = hourListState,
                onItemSelected = remember(state) { HourSetter(state) },
                dividerContent = { _, _ -> },
                content = { item -> Text(text = state.hourList[item]) }
            )
            Spacer(Modifier.width(48.dp))
            val minuteIndex = remember { state.minuteList.indexOf(state.minute.toString().padStart(2, '0')) }
            // This uses the same mid-list snapping as the hour column, applied to minuteList and
            // minuteSize.
            val minuteCenterIndex = remember { state.minuteList.size / 2 / state.minuteSize * state.minuteSize + minuteIndex }
            val minuteListState = rememberLazyListState(minuteCenterIndex)
            LaunchedEffect(minuteListState, state) { observeMinuteSelector(state, minuteListState) }
            ScrollSelector(
                modifier = Modifier
                    .width(50.dp)
                    .fillMaxHeight(),
                items = state.minuteList,
                visibleCount = visibleCount,
                rotation = true,
                state = minuteListState,
                onItemSelected = remember(state) { MinuteSetter(state) },
                dividerContent = { _, _ -> },
                content = { item -> Text(text = state.minuteList[item]) }
            )
        }
    }
}

@Preview
@Composable
private fun DeviceRemindEditAndAddPre() {
    XkAppTheme {
        // The preview passes a null bean, the current time and true for the hint flag, with a
        // no-op save callback.
        DeviceRemindEditAndAddContent(rememberNavController(), null, TimeSelectorState(Date()), true) { _, _ -> }
    }
}

@Suppress("SpellCheckingInspection")
fun String.xqToEveryDay(): String {
    // A string whose parts, split on "、", number exactly seven collapses to "每天" ("every day");
    // any other string is returned unchanged. A trailing "、" adds an empty eighth part, so such a
    // string is not collapsed.
    return if (split("、").size == 7) "每天" else this
}
