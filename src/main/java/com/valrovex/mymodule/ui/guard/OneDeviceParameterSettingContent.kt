/*
 * Builds the "基础设置" card of a device parameter screen in Jetpack Compose: a bold header, then up
 * to seven switch rows. A row appears only when its CareConfigBean's showType parses to an integer
 * above zero. Each row keeps a local boolean state and passes it to DeviceParameterSettingLineUi
 * as isOpen. The same state, together with the shared coroutine scope, view model, care object id
 * and the row's bean holder, goes to that row's change action. Every row's question action
 * receives the same title, content and dialog-visibility states.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean.CareConfigBean
import com.valrovex.mymodule.ui.view.DeviceParameterSettingLineUi
import com.valrovex.mymodule.viewModel.OneDeviceParameterSettingFragmentViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps only references to MutableState holders that the caller owns. Because invoke reads their
 * .value during composition, the card recomposes when the caller replaces a bean or an id.
 */
class OneDeviceParameterSettingContent(
    /*基础设置 心率*/
    private val showHeartLinMinDelegate: MutableState<CareConfigBean>,
    private val titleDelegate: MutableState<String>,
    private val contentDelegate: MutableState<String>,
    private val showDialogDelegate: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val viewModel: OneDeviceParameterSettingFragmentViewModel,
    private val careObjectIdDelegate: MutableState<String>,
    /*基础设置 呼吸*/
    private val showBreathErrorDelegate: MutableState<CareConfigBean>,
    /*基础设置 睡眠期间抬腕亮屏*/
    private val showTaiWanDelegate: MutableState<CareConfigBean>,
    /*基础设置 按键报时*/
    private val showBaoshiDelegate: MutableState<CareConfigBean>,
    private val showLeaveHomeDelegate: MutableState<CareConfigBean>,
    private val showSleepDelegate: MutableState<CareConfigBean>,
    private val deviceTypeDelegate: MutableState<Int>,
    private val deviceIterationNumberDelegate: MutableState<String>,
    /*基础设置 血压测量*/
    private val showBloodCeliangDelegate: MutableState<CareConfigBean>,
) {
    // Content of the card: the header followed by one switch line per visible setting
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The header is padded 17dp on the sides, 17dp on top and 10dp below. The rows that follow
        // are emitted as siblings of this Column, not inside it, so their layout comes from
        // wherever invoke is called.
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(horizontal = 17.dp)
                .padding(top = 17.dp, bottom = 10.dp)
        ) {
            Text(
                text = "基础设置",
                color = Color.Companion.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Companion.Bold
            )
        }


        // Visibility rule used by every row: a null or non-numeric showType counts as 0 and hides
        // the row. For example, "2" shows it, while "0", "abc" or null hide it.
        if ((showHeartLinMinDelegate.value.showType?.toIntOrNull() ?: 0) > 0) {
            // Only this row keeps its switch state with rememberSaveable rather than remember, and
            // builds it through IsOpenStateFactory instead of comparing showParam inline.
            val showDialog = rememberSaveable() { IsOpenStateFactory(showHeartLinMinDelegate)() }
            // Context and view are read here because, of all the change actions, only
            // HeartLinMinClickAction takes them.
            val context = LocalContext.current
            val view = LocalView.current
            //心率
            DeviceParameterSettingLineUi(
                title = "高灵敏度心率检测",
                isOpen = isHeartRateOpen(showDialog),
                questionClick = remember { HighSensitivityHintAction(titleDelegate, contentDelegate, showDialogDelegate) },
                onCheckedChange = HeartLinMinClickAction(
                    context,
                    view,
                    scope,
                    showDialog,
                    viewModel,
                    careObjectIdDelegate,
                    showHeartLinMinDelegate
                )
            )
        }

        // The same showType rule, applied to the breathing-alert bean.
        if ((showBreathErrorDelegate.value.showType?.toIntOrNull() ?: 0) > 0) {
            //呼吸
            val showDialog = remember {
                // Seeded once from showParam: "1" starts the switch on, while any other value or
                // null starts it off. Since remember has no key, a later change to the bean's
                // showParam does not reset this state. Only code holding showDialog, here the
                // change action, can flip it.
                mutableStateOf(showBreathErrorDelegate.value.showParam == "1")
            }
            // The hint action is wrapped in remember and built once. The change action is rebuilt
            // on every recomposition with the current arguments. Both the displayed switch and the
            // action share showDialog.
            DeviceParameterSettingLineUi(
                title = "呼吸异常提醒",
                isOpen = isBreathErrorOpen(showDialog),
                questionClick = remember { BreathAbnormalTipAction(titleDelegate, contentDelegate, showDialogDelegate) },
                onCheckedChange = BreathErrorClickAction(
                    scope,
                    viewModel,
                    careObjectIdDelegate,
                    showBreathErrorDelegate,
                    showDialog
                )
            )
        }

        // Arm-raise row, gated by showTaiWanDelegate under the same showType rule.
        if ((showTaiWanDelegate.value.showType?.toIntOrNull() ?: 0) > 0) {
            //抬腕亮屏
            val showDialog = remember {
                // This row's on/off starts from showTaiWanDelegate's showParam, using the same "1"
                // check as the other rows.
                mutableStateOf(showTaiWanDelegate.value.showParam == "1")
            }
            //睡眠期间抬腕亮屏
            DeviceParameterSettingLineUi(
                title = "睡眠期间抬腕亮屏",
                isOpen = isTaiWanOpen(showDialog),
                questionClick = remember { SleepArmRaiseTipAction(titleDelegate, contentDelegate, showDialogDelegate) },
                onCheckedChange = ShowTaiWanToggle(
                    scope,
                    viewModel,
                    careObjectIdDelegate,
                    showTaiWanDelegate,
                    showDialog
                )
            )
        }

        // Key time-announcement row, gated by showBaoshiDelegate.
        if ((showBaoshiDelegate.value.showType?.toIntOrNull() ?: 0) > 0) {
            //按键报时
            val showDialog = remember {
                // Initial on/off taken from showBaoshiDelegate's showParam. Being remembered, it
                // is not re-read while the row stays in the composition.
                mutableStateOf(showBaoshiDelegate.value.showParam == "1")
            }
            DeviceParameterSettingLineUi(
                title = "按键报时",
                isOpen = isBaoshiOpen(showDialog),
                questionClick = remember { PressAlarmDialogAction(titleDelegate, contentDelegate, showDialogDelegate) },
                onCheckedChange = ShowBaoshiToggle(
                    scope,
                    viewModel,
                    careObjectIdDelegate,
                    showBaoshiDelegate,
                    showDialog
                )
            )
        }
        // Leave/return-home push row, gated by showLeaveHomeDelegate.
        if ((showLeaveHomeDelegate.value.showType?.toIntOrNull() ?: 0) > 0) {
            //离家/回家推送
            val showDialog = remember {
                // Initial on/off taken from showLeaveHomeDelegate's showParam, with "1" meaning
                // on.
                mutableStateOf(showLeaveHomeDelegate.value.showParam == "1")
            }
            DeviceParameterSettingLineUi(
                title = "离家/回家动态推送",
                isOpen = isLeaveHomeOpen(showDialog),
                questionClick = remember { ShowLeaveHomePushAction(titleDelegate, contentDelegate, showDialogDelegate) },
                onCheckedChange = ChangeQuerySettingAction(
                    scope,
                    viewModel,
                    careObjectIdDelegate,
                    showLeaveHomeDelegate,
                    showDialog
                )
            )
        }
        // Night sleep-mode row, gated by showSleepDelegate.
        if ((showSleepDelegate.value.showType?.toIntOrNull() ?: 0) > 0) {
            //睡眠模式
            val showDialog = remember {
                // Initial on/off taken from showSleepDelegate's showParam, with "1" meaning on.
                mutableStateOf(showSleepDelegate.value.showParam == "1")
            }
            DeviceParameterSettingLineUi(
                title = "夜间休眠模式",
                isOpen = isSleepOpen(showDialog),
                questionClick = remember {
                    // This is the only hint action that also receives the device type and
                    // iteration number states besides the title, content and dialog states.
                    ShowNightModeTipAction(
                        titleDelegate, deviceTypeDelegate,
                        deviceIterationNumberDelegate,
                        contentDelegate, showDialogDelegate
                    )
                },
                onCheckedChange = SleepSwitchAction(
                    scope,
                    viewModel,
                    careObjectIdDelegate,
                    showSleepDelegate,
                    showDialog
                )
            )

        }
        // Blood-pressure measurement row, gated by showBloodCeliangDelegate.
        if ((showBloodCeliangDelegate.value.showType?.toIntOrNull() ?: 0) > 0) {
            //血压测量
            val showDialog = remember {
                // Initial on/off taken from showBloodCeliangDelegate's showParam. If the row
                // leaves the composition when showType drops to 0, the state is rebuilt from the
                // bean when it returns.
                mutableStateOf(showBloodCeliangDelegate.value.showParam == "1")
            }
            DeviceParameterSettingLineUi(
                title = "血压测量",
                isOpen = isBloodCeliangOpen(showDialog),
                questionClick = remember { BloodPressureHintAction(titleDelegate, contentDelegate, showDialogDelegate) },
                onCheckedChange = BloodPressureSwitchAction(
                    scope,
                    viewModel,
                    careObjectIdDelegate,
                    showBloodCeliangDelegate,
                    showDialog
                )
            )

        }
    }

    /*基础设置 心率*/
    private fun isHeartRateOpen(state: MutableState<Boolean>) = state.value

    /*基础设置 呼吸*/
    private fun isBreathErrorOpen(state: MutableState<Boolean>) = state.value

    /*基础设置 睡眠期间抬腕亮屏*/
    private fun isTaiWanOpen(state: MutableState<Boolean>) = state.value

    /*基础设置 按键报时*/
    private fun isBaoshiOpen(state: MutableState<Boolean>) = state.value

    /**
     * Like the other is*Open helpers, this only returns state.value. Reading it during composition
     * subscribes the row to later writes by the change action.
     */
    private fun isLeaveHomeOpen(state: MutableState<Boolean>) = state.value

    /**
     * Returns the sleep row's current switch value. No other logic is applied.
     */
    private fun isSleepOpen(state: MutableState<Boolean>) = state.value

    /*基础设置 血压测量*/
    private fun isBloodCeliangOpen(state: MutableState<Boolean>) = state.value
}
