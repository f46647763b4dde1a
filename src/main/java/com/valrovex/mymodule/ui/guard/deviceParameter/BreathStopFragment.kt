/*
 * Shows a screen for two breath-stop alarm settings: how long a pause must last before it alarms,
 * and how long repeat alarms stay quiet after one is handled. BreathStopFragment reads
 * careObjectId and pageType from the current back-stack arguments, starts the view model query,
 * and passes the view model's request status and config into BreathStopContent. BreathStopContent
 * turns the config's numbers into indexes into fixed label lists. Bottom sheets change those
 * indexes locally, and saving turns the chosen labels back into numbers for the view model. A flag
 * set on disposal makes any open sheet dismiss itself.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.mymodule.bean.response.MattressBreathStopBean
import com.valrovex.mymodule.viewModel.MattressBreathStopViewModel
import com.valrovex.mymodule.ui.view.ShowDefaultLine
import kotlinx.coroutines.flow.collectLatest

@Composable
fun BreathStopFragment(navHostController: NavHostController, model: MattressBreathStopViewModel = hiltViewModel()) {

    // Both arguments are read once and kept by remember; a missing argument becomes an empty
    // string.
    val careObjectId by remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("careObjectId", "") ?: "")
    }
    val pageType by remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("pageType") ?: "")
    }

    // Both values are read through property delegation, so this composable recomposes whenever the
    // view model writes a new status or config.
    val request by remember { model.request }
    val config by remember { model.config }

    // Keyed on Unit, the query runs once when this screen enters composition; later retries come
    // only through the onQuery callback.
    LaunchedEffect(Unit) {
        model.queryMattressHeart(careObjectId, pageType)
    }

    BreathStopContent(
        navHostController,
        request,
        config,
        { model.queryMattressHeart(careObjectId, pageType) },
        { duration, period ->
            model.changeMattressBreathStopConfig(navHostController, careObjectId, pageType, period, duration)
        }
    )
}

@Composable
internal fun BreathStopContent(
    controller: NavHostController,
    nwse: NetWorkStatusEnum,
    bean: MattressBreathStopBean?,
    onQuery: () -> Unit,
    onSave: (Int, Int) -> Unit
) {
    ScaffoldWithTopBar(title = "呼吸暂停设置", startCallBack = { controller.popBackStack() }) {

        val duringTime = listOf("30秒", "60秒", "90秒", "120秒", "150秒", "180秒")
        // With no config the duration defaults to 180, and larger values clamp to 180; for example
        // 200 becomes "180秒" at index 5. A value missing from the list, such as 45, gives index
        // -1, and chooseDuringTime then falls back to "180秒".
        val duration = (bean?.durationTime?.toInt() ?: 180).coerceAtMost(180)
        // Keyed on duration, so a newly loaded config resets any unsaved pick.
        var duringIndex by remember(duration) {
            mutableStateOf(
                duringTime.indexOf("${duration}秒")
            )
        }

        val chooseDuringTime = duringTime.getOrNull(duringIndex) ?: "180秒"

        val view = LocalView.current

        // With no config the period defaults to 3600, and values below 600 are raised to 600. If
        // the converted label is not in repeatTimeList, the index is -1 and afterAlarmTime falls
        // back to "10分钟".
        val limitPeriod = (bean?.limitPeriod?.toInt() ?: 3600).coerceAtLeast(600)
        val repeatTimeList = listOf("10分钟", "20分钟", "30分钟", "60分钟", "3小时", "6小时", "12小时", "24小时")
        var repeatIndex by remember(limitPeriod) {
            mutableStateOf(
                repeatTimeList.indexOf(
                    TimeUtils.timeTransportStr(limitPeriod)
                )
            )
        }
        val afterAlarmTime = repeatTimeList.getOrNull(repeatIndex) ?: "10分钟"

        // Set when this content leaves composition so open bottom sheets close themselves
        var dispose by remember {
            mutableStateOf(false)
        }
        // Runs onDispose when this content leaves composition, which is what makes the sheets
        // below close.
        DisposableEffect(Unit) {
            onDispose {
                dispose = true
            }
        }
        NetRequestView(controller, nwse, { onQuery.invoke() }) { ->
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                ShowDefaultLine(
                    title = "暂停持续时间",
                    endStr = chooseDuringTime,
                    showDefault = chooseDuringTime.replace("秒", "") == (bean?.defaultTime
                        ?: 0).toString(),
                    clickAction = {
                        view.emoBottomSheet(systemCancellable = false, draggable = false, handleBar = {}) { emoModal ->
                            LaunchedEffect(Unit) {
                                // The sheet is shown through the View rather than as a child of
                                // this content, so it watches dispose and dismisses itself once
                                // the screen goes away.
                                snapshotFlow {
                                    dispose
                                }.collectLatest {
                                    if (it) emoModal.dismiss()
                                }
                            }
                            BottomSheetChoose("暂停持续时间", duringTime, duringIndex, { it }, null, 3, "", {
                                emoModal.dismiss()
                            }) {
                                // This only updates local state; nothing is sent until Save is
                                // pressed.
                                duringIndex = it
                                LogUtil.d("选择的是" + it)
                                emoModal.dismiss()
                            }
                        }.show()
                    })

                Spacer(modifier = Modifier.height(1.dp))

                ShowDefaultLine(
                    title = "重复报警时间",
                    endStr = afterAlarmTime,
                    showDefault = (TimeUtils.getTextTime(afterAlarmTime) == (bean?.defaultLimitPeriod?.toInt()
                        ?: 0)),
                    clickAction = {
                        view.emoBottomSheet(systemCancellable = false, draggable = false, handleBar = {}) { emoModal ->
                            LaunchedEffect(Unit) {
                                snapshotFlow {
                                    dispose
                                }.collectLatest {
                                    if (it) emoModal.dismiss()
                                }
                            }
                            BottomSheetChoose("重复报警时间", repeatTimeList, repeatIndex, { it }, null, 3, "", {
                                emoModal.dismiss()
                            }) {
                                repeatIndex = it
                                emoModal.dismiss()
                            }
                        }.show()
                    })

                Text(
                    text = "呼吸暂停持续${chooseDuringTime}会触发呼吸暂停报警。报警处理后，${afterAlarmTime}内异常将不再报警。",
                    modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                    color = Color(0xFF8B8B8B),
                    fontSize = 13.sp
                )

                // Inside the Column, the weight pushes the Save button to the bottom.
                Spacer(modifier = Modifier.weight(1f))

                // Any exception thrown while building the values or calling onSave is caught and
                // ignored.
                DebounceButton(onClick = {
                    try {
                        // The duration is the label's digits, for example "90秒" becomes 90; the
                        // period comes from TimeUtils.getTextTime on the repeat label.
                        onSave.invoke(
                            chooseDuringTime.replace("秒", "").toInt(),
                            TimeUtils.getTextTime(afterAlarmTime)
                        )
                    } catch (_: Exception) {
                    }
                },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 20.dp)
                        .height(48.dp)) {
                    Text("保存", color = Color.White, fontSize = 18.sp)
                }
            }
        }
    }
}

@Preview
@Composable
private fun BreathAbnormalFragmentPre() {
    // The preview shows only an empty theme, with none of this screen's content.
    XkAppTheme {
    }
}
