/*
 * Builds a screen that sets the leave-bed timeout alarm for one device: a start and end time, an
 * on/off switch, a timeout length picked from eight fixed labels, and an SMS notice row. The outer
 * composable reads the device id from the current back stack entry, has TzViewModel load the
 * config once, and passes the view model's state holders to the private content composable. The
 * content keeps editable local copies keyed on the loaded config, so a newly loaded config
 * replaces unsaved edits. On submit the content returns a duration number and both time strings,
 * which are packed into a JSON string and sent through saveSomeOption.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.mymodule.R
import com.valrovex.mymodule.bean.normal.TzObedAlarmConfig
import com.valrovex.mymodule.bean.response.MonitorConfigDefaultBean
import com.valrovex.mymodule.viewModel.TzViewModel

@Composable
fun TzLeaveBedOutTimeSettingFragment(
    navHostController: NavHostController,
    model: TzViewModel = hiltViewModel()) {

    val data = remember {
        model.tzObedAlarmConfig
    }
    // Keyed on the loaded config, so the switch starts from isOpen == 1 (false while no config is
    // loaded) and is reset whenever a new config arrives; the same MutableState is read when the
    // JSON is built.
    val state = remember (data.value){
        mutableStateOf(data.value?.isOpen ==1)
    }
    val nwse = remember {
        model.request
    }

    val deviceId = remember {
        // A missing back stack entry, missing arguments or a missing key all fall back to an empty
        // id, and the value is captured only on first composition.
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("deviceId", "") ?: "")
    }

    // Keyed on Unit, so the load runs once when the screen enters composition and not on each
    // recomposition; the retry lambda below repeats the same call.
    LaunchedEffect(Unit) {
        model.getQuery(deviceId.value, 1)
    }


    val bean = remember {
        model.defaultConfig
    }

    TzLevaveBedOutTimeContent(
        navHostController,
        data.value,
        nwse.value,
        state,
        bean.value,
        {
            model.getQuery(deviceId.value,1)
        },{ time,startTime,endTime ->

            val tempStr = """
                {"isOpen":${if (state.value) 1 else 0},"timePeriod":"${startTime}-${endTime}","offBedTime":${time},"inBedTime":1800}
            """.trimIndent()

            // The string above takes isOpen from the switch at submit time, joins the two times
            // with a hyphen and fixes inBedTime at 1800; for example, switch on, times A and B and
            // a duration of 600 give
            // {"isOpen":1,"timePeriod":"A-B","offBedTime":600,"inBedTime":1800}.
            model.saveSomeOption(navHostController, deviceId.value, tempStr)

        })


}

/**
 * Draws the form from a config that may be null and keeps every edit in local state until submit,
 * when action receives the chosen duration and the start and end strings.
 */
@Composable
private fun TzLevaveBedOutTimeContent(
    controller: NavHostController,
    config: TzObedAlarmConfig?,
    nwSe: NetWorkStatusEnum,
    state: MutableState<Boolean>,
    bean: MonitorConfigDefaultBean?,
    query: ()->Unit,
    action:(Int,String,String)->Unit){

    ScaffoldWithTopBar(
        title = "离床超时设置",
        startCallBack = {
            controller.popBackStack()
        },
    ) {

        val localView = LocalView.current
        // Start, end and the joined range are rebuilt whenever config changes, so a reload drops
        // picked times; a null config shows empty times.
        val startState = remember (config){
            mutableStateOf(config?.startTime ?: "")
        }

        val endState = remember(config) {
            mutableStateOf(config?.endTime ?: "")
        }

        val timeRange = remember(config) {
            mutableStateOf(
                "${config?.startTime}至${config?.endTime}"
            )
        }
        val contents = listOf<String>(
            "10分钟","20分钟","30分钟","60分钟","3小时","6小时","12小时","24小时"
        )

        val selectInt = remember (config) {
            // Maps the stored duration to one of the labels, using 600 when none is stored; if
            // TimeUtils returns text that is not in the list, indexOf gives -1 and coerceAtLeast
            // turns it into 0, the first entry.
            mutableStateOf(contents.indexOf (TimeUtils.timeTransportStr (config?.offBedTime?:(60*10))).coerceAtLeast(0))
        }

        // Keyed on the index, so picking a new entry in the dialog recomputes the label shown in
        // the row.
        val selectValues = remember(selectInt.value) {
            mutableStateOf(contents[selectInt.value])
        }

        val standardTime = remember (
            (config?.offBedTime?:(60*60))
        ) {
            mutableStateOf(try {
                contents.indexOf(
                    TimeUtils.timeTransportStr(
                        (config?.offBedTime?:(60*60))
                    )
                )
            }catch (e:Exception){
                0
            })
        }

        // NetRequestView gets the view model's network status and a retry callback that reruns the
        // same load as the launch effect; the callback is remembered on the query lambda, so it
        // stays the same object while query does.
        NetRequestView(
            navHostController = controller,
            status = nwSe,
            retryAction = remember(query) {
                {
                    query()
                }
            }
        ){

            Column {

                BackgroundWhiteColum {

                    BackgroundItemWhiteRow(action = {
                        RUtils.timePicker(localView.context, "选择离床开始时间") { time ->
                            startState.value = time
                            // Rebuilds the joined range from the newly picked start and the
                            // current end.
                            timeRange.value = "${startState.value}至${endState.value}"
                        }
                    }) {
                        AppText(
                            text = stringResource(R.string.res_desc_start_time),
                            style = whiteItemTitleStyle,
                            textAlign = TextAlign.Start,
                            modifier = Modifier.paddingMatchWMinusH(end = 20.dp)

                        )


                        AppText(text = startState.value, maxLine = 1, style =
                        whiteItemSecondTitleStyle, textAlign = TextAlign.End,
                            modifier = Modifier.weight(2f))

                    }

                    BackgroundItemWhiteRow(action = {
                        RUtils.timePicker(
                            localView.context,
                            "选择离床结束时间"
                        ) { time ->
                            endState.value = time
                            timeRange.value = "${startState.value}至${endState.value}"
                        }
                    }) {
                        AppText(
                            text = stringResource(R.string.res_desc_stop_time),
                            style = whiteItemTitleStyle,
                            textAlign = TextAlign.Start,
                            modifier = Modifier.paddingMatchWMinusH(end = 20.dp)
                        )

                        AppText(

                            text = endState.value, maxLine = 1, style =
                            whiteItemSecondTitleStyle, textAlign = TextAlign.End,
                            modifier = Modifier.weight(2f)
                        )

                    }


                    // This switch row and the one in the second card are bound to the same state,
                    // so toggling either one changes the isOpen value sent on submit.
                    updateSettingState(
                        model = bean,
                        visibility = true,
                        stringResource(id = R.string.res_device_vendor_title_leave_bed_alarm1),
                        state = state,
                        callback = {

                        }
                    )
                }

                BackgroundWhiteColum(
                    modifier = Modifier.paddingMatchWrap(
                        valueTop = 20.dp

                    )
                ) {


                    // The dialog opens with the current index preselected and writes the picked
                    // index back, which in turn refreshes selectValues.
                    BackgroundItemWhiteRow(action = {
                        guardDialogOptions(
                            localView.context,  "选择离床超时时间",
                            selectInt.value, contents
                        ) { _, index ->
                            selectInt.value = index
                        }
                    }) {
                        AppText(
                            text = "超时长度",
                            style = whiteItemTitleStyle,
                            textAlign = TextAlign.Start,
                            modifier = Modifier.paddingMatchWMinusH(end = 20.dp)
                        )

                        AppText(

                            text = selectValues.value, maxLine = 1, style =
                            whiteItemSecondTitleStyle, textAlign = TextAlign.End,
                            modifier = Modifier.weight(2f)
                        )

                    }


                    // Starts from the default config's timeoutNoticeSms, or "0" when no default
                    // config is loaded.
                    updateSettingText(
                        model = bean,
                        visibility = true,
                        desc = stringResource(id = R.string.res_device_vendor_config_seat_to_long_notice),
                        title = "超时短信通知",
                        def = bean?.timeoutNoticeSms ?: "0",
                        callback = {

                    })


                    updateSettingState(
                        model = bean,
                        visibility = false,
                        stringResource(id = R.string.res_device_vendor_title_leave_bed_alarm2),
                        state = state,
                        callback = {

                        }
                    )
                }



                Column(modifier = Modifier.padding(
                    horizontal = 10.dp,
                    vertical = 10.dp
                )) {
                    SettingCommitBtn(
                        title = "提交",
                    ) {

                        // Turns the selected label back into a number through TimeUtils; any
                        // exception falls back to 600, the same default used when reading the
                        // config.
                        val temp = try {
                            TimeUtils.getTextTime(contents[selectInt.value])
                        }catch (e:Exception){
                            60*10
                        }

                        action(temp,startState.value,endState.value)

                    }
                }


            }

        }


    }
}


@Preview("离床超时设置")
@Composable
fun TzLeaveBedOutTimeSettingFragmentPre() {

    // Wraps an empty body in the app theme and does not call the screen.
    XkAppTheme {
    }
}
