/*
 * Shows and saves the mattress breath-abnormal alert settings: a breathing-rate range, how long it
 * must last and how often alerts repeat. BreathAbnormalFragment reads careObjectId and pageType
 * from the current back-stack arguments, starts one query through the view model, and passes the
 * model's request status and config to BreathAbnormalFragmentContent. The content keeps the dial
 * and picker choices as local state keyed on the loaded config values, so a newly loaded config
 * resets them. On save, the chosen numbers go back up and are sent to changeMattressBreathConfig
 * with the config's current reminder switches.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.mymodule.bean.response.MattressBreathConfigBean
import com.valrovex.mymodule.viewModel.MattressBreathAbnormalViewModel

/**床垫-呼吸异常*/
@Composable
fun BreathAbnormalFragment(
    navHostController: NavHostController, model: MattressBreathAbnormalViewModel = hiltViewModel()
) {
    // A missing argument becomes an empty string, which is passed unchanged to both the query and
    // the save call.
    val careObjectId by remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("careObjectId") ?: "")
    }
    val pageType by remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("pageType") ?: "")
    }
    // Reading these through the delegate goes through the model's State values, so updates the
    // model makes recompose this screen.
    val config by remember { model.config }
    val request by remember { model.request }
    // Keyed on Unit, the first query runs once when this enters composition, not on every
    // recomposition; the retry lambda below repeats it on demand.
    LaunchedEffect(Unit) {
        model.queryMattressBreath(careObjectId, pageType)
    }
    // The content's save callback gives values in the order low, high, duration, limit, but
    // changeMattressBreathConfig takes limit before duration, and the rates are sent as strings
    // such as "12".
    BreathAbnormalFragmentContent(navHostController, request, config, {
        model.queryMattressBreath(careObjectId, pageType)
    }) { low, high, duration, limit ->
        model.changeMattressBreathConfig(
            navHostController,
            careObjectId,
            pageType,
            "$low",
            "$high",
            limit,
            duration,
            model.config.value?.breathRateReminderSwitchLow,
            model.config.value?.breathRateReminderSwitchHigh
        )
    }
}

/**
 * Builds the settings screen from config and reports retries and saves through queryAction and
 * saveAction, holding edited values as local state until save.
 */
@Composable
fun BreathAbnormalFragmentContent(
    controller: NavHostController,
    requestStatus: NetWorkStatusEnum,
    config: MattressBreathConfigBean?,
    queryAction: () -> Unit,
    saveAction: (low: Int, high: Int, duration: Int, limit: Int) -> Unit
) {
    // The top bar's back action pops the back stack without saving.
    ScaffoldWithTopBar(title = "呼吸异常设置", startCallBack = {
        controller.popBackStack()
    }) {
        val view = LocalView.current
        // Dial choices run from 6 to 35 (6 plus indices 0 to 29), and both dials share this list.
        val lowRateList = Array(30) { 6 + it }.asList()
        // Keyed on the loaded value, so the local choice is replaced when config brings a
        // different lowestBreathRate, while edits survive other recompositions.
        var lowRate by remember(config?.lowestBreathRate) {
            mutableStateOf(config?.lowestBreathRate?.toInt() ?: 50)//低于多少呼吸次数
        }
        var highRate by remember(config?.highestBreathRate) {
            mutableStateOf(config?.highestBreathRate?.toInt() ?: 120)//高于多少呼吸次数
        }
        val rangeDisplay = "小于${lowRate}或者大于${highRate}"
        val duration = config?.duration?.toInt() ?: 180//持续多少秒
        val dataRange = listOf("1分钟", "2分钟", "3分钟", "4分钟", "5分钟", "6分钟")
        // indexOf gives -1 when the converted label is not one of the six entries; the display and
        // save code then fall back to the loaded duration.
        var durationIndex by remember(duration) {
            mutableStateOf(dataRange.indexOf(TimeUtils.timeTransportStr(duration)))
        }
        val alarmInterval = config?.limitPeriod?.toInt() ?: 3600//持续多久密集报警
        val repeatAlarmInterval = listOf("10分钟", "20分钟", "30分钟", "60分钟", "3小时", "6小时", "12小时", "24小时")
        var limitIndex by remember(alarmInterval) {
            mutableStateOf(repeatAlarmInterval.indexOf(TimeUtils.timeTransportStr(alarmInterval)))
        }
        // A limitIndex of -1 (no matching label) shows the loaded interval's own label instead.
        val limitDisplay = repeatAlarmInterval.getOrNull(limitIndex) ?: TimeUtils.timeTransportStr(alarmInterval)
        // NetRequestView gets the request status and a retry that reruns queryAction; the list is
        // its content.
        NetRequestView(controller, requestStatus, {
            queryAction()
        }) {
            LazyColumn {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            rangeDisplay,
                            modifier = Modifier,
                            style = XkAppTheme.typography.titleXLarge
                        )
                    }
                }
                // These builders are called straight in the LazyColumn scope, not inside item
                // blocks.
                sensorDialItem(lowRate = lowRateList, initValue = lowRate) {
                    view.click {
                        lowRate = it
                        // Keeps lowRate no higher than highRate. For example, with highRate 15,
                        // picking 20 here ends with lowRate 15 and highRate 20.
                        if (lowRate > highRate) {
                            val temp = lowRate
                            lowRate = highRate
                            highRate = temp
                        }
                    }
                }
                // Same swap as above, so a high value picked below the current low still leaves
                // the pair ordered.
                sensorDialItem(lowRate = lowRateList, initValue = highRate) {
                    view.click {
                        highRate = it
                        if (lowRate > highRate) {
                            val temp = lowRate
                            lowRate = highRate
                            highRate = temp
                        }
                    }
                }
                item {
                    Spacer(
                        modifier = Modifier
                            .height(20.dp)
                    )
                }
                // Picking a label only changes durationIndex; nothing is sent until save.
                rightBorderBodyItem2(
                    "持续时间",
                    "至少持续${dataRange.getOrNull(durationIndex) ?: TimeUtils.timeTransportStr(duration)}",
                    dataRange,
                    selectDataIndex = durationIndex
                ) {
                    durationIndex = it
                }
                item {
                    Spacer(
                        modifier = Modifier
                            .height(20.dp)
                    )
                }
                rightBorderBodyItem2(
                    "持续报警间隔",
                    limitDisplay,
                    repeatAlarmInterval,
                    selectDataIndex = limitIndex
                ) {
                    limitIndex = it
                }
                // Saves the current dial values and converts the selected labels back into numbers
                // with getTextTime; a value off the lists is saved as it was loaded.
                baseItem3(nextListBtnText = "保存") {
                    val lowBreathRate = lowRate
                    val highBreathRate = highRate
                    val duration1 = dataRange.getOrNull(durationIndex)
                    val duration1Int = duration1?.let { TimeUtils.getTextTime(it) } ?: duration
                    val limit = repeatAlarmInterval.getOrNull(limitIndex)
                    val limitInt = limit?.let { TimeUtils.getTextTime(it) } ?: alarmInterval
                    // The order here is low, high, duration, limit, with each time taken from
                    // getTextTime or kept as loaded.
                    saveAction(lowBreathRate, highBreathRate, duration1Int, limitInt)
                }
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun BreathAbnormalFragmentPre() {
    XkAppTheme {
        BreathAbnormalFragment(navHostController = NavHostController(LocalContext.current))
    }
}
