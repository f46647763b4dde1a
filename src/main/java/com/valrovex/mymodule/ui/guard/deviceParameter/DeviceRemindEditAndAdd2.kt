/*
 * Lets the user add or edit a device reminder: time, prompt text, number of times to announce it,
 * and repeat days. The entry composable takes the selected reminder, the time selector state and
 * the device category from the parent view model. The content composable keeps the text, count and
 * days in saveable state and hands them to a save callback when the button is pressed. The
 * callback rejects times that clash with existing reminders, validates the input, writes the
 * values into the selected reminder, re-sorts the list and asks the view model to add or update
 * it.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.mymodule.bean.response.WT1dRemindBean
import com.valrovex.mymodule.viewModel.DeviceRemindQueryViewModel

/**
 * 设备提醒新增与编辑页面
 */
@Composable
fun DeviceRemindEditAndAdd2(
    parentViewModel: DeviceRemindQueryViewModel,
    navHostController: NavHostController
) {
    val chooseItem = parentViewModel.chooseItem
    val deviceCategory = parentViewModel.deviceCategory
    LogUtil.d("选中的taskId " + chooseItem?.taskId)
    val view = LocalView.current
    // The selector state is captured once, and its value is read later inside the save callback,
    // so the time saved is whatever the selector shows at that moment.
    val time = remember { parentViewModel.chooseTime }
    // Comes from the navigation argument "deviceId". It falls back to an empty string when the
    // argument is absent, and that value is written to the reminder as is.
    val deviceId = remember {
        mutableStateOf(
            navHostController.currentBackStackEntry?.arguments?.getString("deviceId") ?: ""
        )
    }
    DeviceRemindEditAndAddContent2(
        navHostController,
        chooseItem,
        time.value,
        deviceCategory,
    ) { content, weeks, repeated ->
        val sameTime = parentViewModel.remindList.firstOrNull {
            // An entry clashes only if it has the same hour and minute, is not the reminder being
            // edited, and shares at least one repeat day. For example, a stored taskDate of "1,3,"
            // becomes {1,3}, weeks "3,5" becomes {3,5}, and the shared "3" makes it a clash. A
            // null taskDate never clashes.
            if (it.hourNum != time.value.hour || it.minuteNum != time.value.minute) {
                return@firstOrNull false
            }
            // An entry is skipped as "itself" only when the edited reminder has a non-blank taskId
            // equal to the entry's. For a new reminder with a blank id, every entry at the same
            // time is checked.
            val remoteTaskIdIsBlank = chooseItem?.taskId.isNullOrBlank()
            val remoteTaskIdIsSame = it.taskId == chooseItem?.taskId
            if (!remoteTaskIdIsBlank && remoteTaskIdIsSame) {
                return@firstOrNull false
            }
            // 重复日期有交集即视为重复
            return@firstOrNull it.taskDate?.removeSuffix(",")?.split(",")?.toSet()
                ?.intersect(weeks.removeSuffix(",").split(",").toSet())
                ?.isNotEmpty() ?: false
        }
        //判断日期时间是否重复
        if (sameTime != null) {
            // The checks run in a fixed order and the first one that fails shows a toast and stops
            // the save. The clash check comes before the null check on chooseItem.
            emoToast(view, "已有相同时间的提醒设置，请勿重复设置")
            return@DeviceRemindEditAndAddContent2
        }
        if (chooseItem == null) {
            emoToast(view, "保存对象信息丢失")
            return@DeviceRemindEditAndAddContent2
        }
        if (content.isBlank()) {
            emoToast(view, "请输入提示语")
            return@DeviceRemindEditAndAddContent2
        }
        // repeated is 0 when the count field is empty or not a number, so this also catches bad
        // input.
        if (repeated < 1) {
            emoToast(view, "请选择循环播报次数")
            return@DeviceRemindEditAndAddContent2
        }
        if (weeks.isBlank()) {
            emoToast(view, "请选择重复")
            return@DeviceRemindEditAndAddContent2
        }
        // Fields are written straight onto chooseItem, the object held by the parent view model,
        // and only then is it passed to addOrChangeRemind.
        chooseItem.hourNum = time.value.hour
        chooseItem.minuteNum = time.value.minute
        chooseItem.content = content
        chooseItem.taskDate = weeks
        chooseItem.deviceId = deviceId.value
        chooseItem.deviceCategory = parentViewModel.deviceCategory
        chooseItem.remindRepeatNumber = repeated
        // Sorts by minutes since midnight. For example, 8:30 gives 8*60+30 = 510, so it comes
        // before 9:05, which gives 545.
        parentViewModel.remindList.sortBy { it.hourNum * 60 + it.minuteNum }
        parentViewModel.addOrChangeRemind(navHostController, chooseItem)
    }
}

@Composable
private fun DeviceRemindEditAndAddContent2(
    controller: NavHostController,
    bean: WT1dRemindBean.DataBean?,
    state: TimeSelectorState,
    deviceCategory: Int,
    save: (content: String, weeks: String, repeated: Int) -> Unit
) {
    // The title comes from the "title" navigation argument and is empty if missing.
    val title = controller.currentBackStackEntry?.arguments?.getString("title") ?: ""
    ScaffoldWithTopBar(title = title,
        startCallBack = {
            controller.popBackStack()
        }) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            HourAndMinuteSelector(
                Modifier
                    .padding(vertical = 28.dp)
                    .height(200.dp)
                    .fillMaxSize(), state
            )
            //提示语输入框
            val inputState = rememberSaveable { mutableStateOf(bean?.content ?: "") }
            // The count is nullable so the field can show an empty string instead of a number.
            val repeatNumberState = rememberSaveable { mutableStateOf<Int?>(bean?.remindRepeatNumber) }
            Card(
                Modifier.padding(horizontal = 15.dp)
            ) {
                OutlinedTextField(
                    value = inputState.value,
                    onValueChange = { inputState.value = it },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            val errorCode = LocalView.current
            val canRegisterFlag = remember { mutableStateOf(false) }
            DisposableEffect(Unit) {
                onDispose {
                    canRegisterFlag.value = false
                }
            }
            Spacer(Modifier.height(29.dp))
            Card(Modifier.padding(horizontal = 15.dp)) {
                OutlinedTextField(
                    value = repeatNumberState.value?.toString() ?: "",
                    onValueChange = { repeatNumberState.value = it.toIntOrNull() },
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }
            Spacer(Modifier.height(29.dp))
            val taskDateState = rememberSaveable { mutableStateOf(bean?.taskDate ?: "") }
            // Runs once on entry. If the current back-stack entry's saved state holds "taskDate",
            // it replaces the days taken from the bean.
            LaunchedEffect(Unit) {
                controller.currentBackStackEntry?.savedStateHandle?.get<String>("taskDate")?.let {
                    taskDateState.value = it
                }
            }
            Card(Modifier.padding(horizontal = 15.dp)) {
                RepeatDaysRow(bean, taskDateState, controller).run { Content() }
            }
            // The weighted spacer takes up the remaining height, which pushes the save button to
            // the bottom of the column.
            Spacer(Modifier.weight(1f))
            // The closure reads the state objects when clicked, so the save gets the latest values
            // and a null count is sent as 0.
            val onClick = remember(save, inputState, taskDateState, repeatNumberState) {
                fun() {
                    save(inputState.value, taskDateState.value, repeatNumberState.value ?: 0)
                }
            }
            DebounceButton(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp)
                    .height(48.dp)
            ) {
                Text(text = "保存")
            }
        }
    }
}

@Preview
@Composable
private fun DeviceRemindEditAndAddPre() {
    XkAppTheme {
        // The preview builds the view model with viewModel() and a fresh nav controller, so there
        // are no navigation arguments and title and deviceId are empty.
        DeviceRemindEditAndAdd2(viewModel(), rememberNavController())
    }
}
