/*
 * Renders a Compose settings form that edits state owned by the caller. A card flips isOpen
 * between "1" and "0". While isOpen is "1", two cards open AlertDialog pickers that write the
 * chosen hour count into time and the reminder count into times. The save button hands control
 * back through saveAction, which sees only the values already written into these MutableStates.
 * One isPickerShowing flag is shared by both pickers, and a disposal hook closes any dialog still
 * open when the form leaves composition.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.app.AlertDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.mymodule.ui.view.SettingEnableCard

@Composable
internal fun T8AlarmSettingFragmentForm(
    isOpen: MutableState<String>,
    defaultTime: MutableState<String>,
    time: MutableState<String>,
    deviceType: String,
    deviceIterationNumber: String,
    defaultTimes: MutableState<String>,
    times: MutableState<String>,
    saveAction: () -> Unit,
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingEnableCard(
            "生命活动监测", isOpen.value == "1"
        ) {
            // Any value other than "1", including an empty string, turns the setting on.
            isOpen.value = if (isOpen.value == "1") "0" else "1"
        }
        // Both cards share this flag, so a picker opened from one card also blocks the other card
        // until it is dismissed.
        var isPickerShowing by remember { mutableStateOf(false) }
        // Keeps the most recent dialog so onDispose can dismiss it and it does not stay on screen
        // after the form is gone.
        var pickerDialog by remember { mutableStateOf<AlertDialog?>(null) }
        val view = LocalView.current
        // 离开页面时重置选择弹窗状态
        DisposableEffect(Unit) {
            onDispose {
                pickerDialog?.dismiss()
                pickerDialog = null
                isPickerShowing = false
            }
        }

        if (isOpen.value == "1") {
            // These lists are remembered only inside the isOpen branch. Turning the setting off
            // and on again creates fresh lists, and the effect below fills them again.
            val hourList = remember { mutableListOf<String>() }
            val timesList = remember { mutableListOf<String>() }
            LaunchedEffect(Unit) {
                // Produces the 72 entries "1" to "72". Picker index 0 maps to "1", and index 71
                // maps to "72".
                hourList.addAll((1..72).map { it.toString() })
                timesList.addAll((1..10).map { it.toString() })
            }
            // The values are compared as integers, so "05" and "5" count as equal. time and
            // defaultTime must hold integer strings, because toInt throws on anything else.
            DefinedCard(
                "无生命活动监测时长",
                defaultTime.value.toInt() == time.value.toInt(),
                time.value + "小时",
                "当" + LbDeviceProperty.getDeviceName(
                    deviceType.toInt(),
                    deviceIterationNumber
                ) + "连续" + time.value + "小时未监测到人员活动，它会触发无生命活动提醒，并将提醒发送App上。"
            ) {
                // 弹窗选择时长，避免重复弹出
                if (!isPickerShowing) {
                    isPickerShowing = true
                    // Picking an item writes the value and closes the dialog. The dismiss listener
                    // then clears the flag so a new picker can open.
                    pickerDialog = AlertDialog.Builder(view.context)
                        .setItems(hourList.toTypedArray()) { _, which ->
                            time.value = hourList[which]
                        }
                        .setOnDismissListener { isPickerShowing = false }
                        .show()
                }
            }

            DefinedCard(
                "提醒次数",
                defaultTimes.value.toInt() == times.value.toInt(),
                times.value + "次",
                "触发" + times.value + "次居所无人活动提醒后，第" + (times.value.toInt() + 1) + "次仍未检测到\n有人活动，将不再推送提醒到App上"
            ) {
                // 弹窗选择提醒次数，避免重复弹出
                if (!isPickerShowing) {
                    isPickerShowing = true
                    // This follows the same flag and dismiss flow as the hour picker, using the
                    // entries "1" to "10".
                    pickerDialog = AlertDialog.Builder(view.context)
                        .setItems(timesList.toTypedArray()) { _, which ->
                            times.value = timesList[which]
                        }
                        .setOnDismissListener { isPickerShowing = false }
                        .show()
                }
            }
            Text(
                "设备触发无人活动提醒后，APP上若选择“长者无恙，本次不再提醒和报警”，当天将不再生成无生命活动提醒事件",
                modifier =
                    Modifier.padding(horizontal = 15.dp).padding(
                        top = 20.dp
                    ),
                color = Color(0xff8b8b8b),
                fontSize = 13.sp,
            )
        }
        // Pushes the save button toward the bottom of the column when the optional cards are
        // hidden.
        Spacer(modifier = Modifier.weight(1f))
        DebounceButton(
            onClick = saveAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 20.dp)
                .height(48.dp)
        ) {
            Text(
                "保存",
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                color = Color.White
            )
        }
    }
}
