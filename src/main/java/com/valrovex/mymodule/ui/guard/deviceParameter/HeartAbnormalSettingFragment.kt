/*
 * Builds a Compose screen for choosing how low and high heart-rate abnormalities are handled. Each
 * kind is stored as "0" (alarm to the App and the 24-hour guard centre, with human staff) or "1"
 * (reminder to the App only). HeartAbnormalSettingFragment reads the navigation arguments, asks
 * the view model to load the current settings on first composition, and passes the view model's
 * two MutableState<String> holders down. DefineCard writes the chosen code straight into those
 * holders. On save, both current values are wrapped as CareConfigBean entries and sent to the view
 * model with the same objectId and pageType used for loading.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.R
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.HeartAlarmFragmentViewModel
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType

/**
 * Screen entry point that wires navigation arguments and view model state into the stateless
 * content composable below.
 */
@Composable
fun HeartAbnormalSettingFragment(
    controller: NavHostController,
    model: HeartAlarmFragmentViewModel = hiltViewModel()
) {
    // Read once from the current back stack entry and remembered, so later changes to the
    // arguments are not picked up. A missing argument becomes an empty string, and the query still
    // runs with "".
    val objectId by remember {
        mutableStateOf(
            controller.currentBackStackEntry?.arguments?.getString(
                "objectId",
                ""
            ).orEmpty()
        )
    }
    val pageType by remember {
        mutableStateOf(
            controller.currentBackStackEntry?.arguments?.getString(
                "pageType",
                ""
            ).orEmpty()
        )
    }
    // These are the view model's own state objects, so edits made by DefineCard are exactly what
    // the save lambda reads back.
    val lowHeartAlarmParam = remember { model.lowHeartAlarmParam }
    val heightHeartAlarmParam = remember { model.heightHeartAlarmParam }
    val requestStatus = remember { model.requestStatus }
    // Falls back to 0 when the argument is absent or there is no back stack entry.
    val deviceType by remember {
        mutableStateOf(
            controller.currentBackStackEntry?.arguments?.getInt(
                "deviceType",
                0
            ) ?: 0
        )
    }
    val deviceIterationNumber by remember {
        mutableStateOf(
            controller.currentBackStackEntry?.arguments?.getString(
                "deviceIterationNumber",
                ""
            ).orEmpty()
        )
    }

    // Keyed on Unit, so the initial load runs only when the screen first enters composition. Later
    // reloads happen only through the retry lambda.
    LaunchedEffect(key1 = Unit) {
        model.querySetting(objectId, pageType)
    }

    HeartAbnormalSettingFragmentContent(
        controller, requestStatus.value,
        deviceType,
        deviceIterationNumber,
        lowHeartAlarmParam, heightHeartAlarmParam, {
            // Retry repeats the same query as the initial load, using the remembered objectId and
            // pageType.
            model.querySetting(objectId, pageType)
        }, {
            // Each entry pairs a fixed showType with the current selection: low heart rate goes
            // with "213" and high with "235". The list order is low first, then high.
            val bean = DeviceParameterSecondBean.CareConfigBean()
                .apply {
                    showType = "213";
                    showParam = lowHeartAlarmParam.value
                }
            val bean1 = DeviceParameterSecondBean.CareConfigBean()
                .apply {
                    showType = "235"
                    showParam = heightHeartAlarmParam.value
                }
            model.saveSetting(
                controller,
                objectId,
                pageType,
                list = listOf(bean, bean1)
            )
        }
    )
}

/**
 * Stateless layout with a title bar whose start action pops the back stack, a network-state
 * wrapper, two choice cards, the device warning and a save button.
 */
@Composable
fun HeartAbnormalSettingFragmentContent(
    navHostController: NavHostController,
    netWorkStatusEnum: NetWorkStatusEnum,
    deviceType: Int,
    deviceIterationNumber: String,
    lowHeartAlarmParam: MutableState<String>,
    heightHeartAlarmParam: MutableState<String>,
    retryAction: () -> Unit,
    saveAction: () -> Unit

) {

    return ScaffoldWithTopBar(title = "心率异常提醒/报警设置", startCallBack = {
        navHostController.popBackStack()
    }) {
        // NetRequestView receives the request status and a retry callback that simply forwards to
        // the caller, and wraps the whole form.
        NetRequestView(navHostController, status = netWorkStatusEnum, retryAction = {
            retryAction.invoke()
        }) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DefineCard("低心率", lowHeartAlarmParam)
                DefineCard("高心率", heightHeartAlarmParam)

                // A red warning prefix is followed by a disclaimer that the device is not a
                // medical device, naming the device and its sensor limits.
                val txtWaring = buildAnnotatedString {
                    withStyle(SpanStyle(color = Color.Red)) {
                        append("警告：")
                    }
                    val brand = LbDeviceProperty.getDeviceName(deviceType, deviceIterationNumber)
                    // NB_AC devices state a 40-140 per-minute heart-rate range plus a 0-35
                    // breathing range and mention sleeping posture and mounting position. Every
                    // other type states 40-220 with no breathing range and mentions wearing
                    // method, ambient light and dirt.
                    if (deviceType == LbDeviceType.DEVICE_TYPE_NB_AC) {
                        append("${brand}非医疗器械，${brand}的心率传感器仅能监测 40-140次/分钟范围，${brand}的呼吸仅能监测0-35次/分钟范围，可能受长者睡姿、设备安装位置等影响测量精度，所提供的健康数据、结果、建议等仅供参考，不作为诊断和治疗的依据。")
                    } else {
                        append("${brand}非医疗器械，${brand}的心率传感器仅能监测 40-220次/分钟范围，可能受佩戴方式、周围光源、污渍 等影响测量精度，所提供的健康数据、结果、建议等仅供参考，不作为诊断和治疗的依据。")
                    }

                }
                Text(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(top = 20.dp),
                    text = txtWaring,
                    color = Color(0xFF8B8B8B),
                    fontSize = 13.sp
                )
                // The weight takes up the leftover column height, which pushes the save button
                // below it toward the bottom.
                Spacer(modifier = Modifier.weight(1f))
                DebounceButton(
                    onClick = { saveAction.invoke() }, modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 20.dp)
                        .height(48.dp)
                ) {
                    Text(text = stringResource(id = R.string.saveConfig))
                }
            }
        }
    }
}

/**
 * One card for a single alarm kind, with the word argument shown in red inside the prompt
 * sentence. The card's two rows form a single choice bound to the heartAlarmParam holder.
 */
@Composable
internal fun DefineCard(
    word: String,
    heartAlarmParam: MutableState<String>
) {
    // derivedStateOf recomputes only when the holder's value changes. Any value other than "0",
    // including an empty string, counts as not chosen, so the second option then shows as
    // selected.
    val chooseOne by remember { derivedStateOf { heartAlarmParam.value == "0" } }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            val txtRemind = buildAnnotatedString {
                append("当长者触发")
                withStyle(SpanStyle(Color.Red)) {
                    append(word)
                }
                append("异常报警时：")
            }
            Text(text = txtRemind, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .debouncedClickable {
                        // Tapping the first row writes "0" into the shared holder. This recomposes
                        // both icons and becomes the value the save lambda sends.
                        heartAlarmParam.value = "0"
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = if (chooseOne) com.valrovex.basemodule.R.mipmap.icon_circle_yellow_select else com.valrovex.basemodule.R.mipmap.icon_circle_yellow_unselect),
                    contentDescription = null
                )
                Text(
                    text = "报警到App、24小时守护中心，此模式人工客服参与报警。",
                    fontSize = 14.sp,
                    modifier = Modifier.padding(start = 5.dp)
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .debouncedClickable {
                        // Tapping the second row writes "1". The two rows stay mutually exclusive
                        // because both icons derive from the same chooseOne flag.
                        heartAlarmParam.value = "1"
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = if (!chooseOne) com.valrovex.basemodule.R.mipmap.icon_circle_yellow_select else com.valrovex.basemodule.R.mipmap.icon_circle_yellow_unselect),
                    contentDescription = null
                )
                Text(
                    text = "提醒到App，此模式人工客服不参与接警。",
                    fontSize = 14.sp,
                    modifier = Modifier.padding(start = 5.dp)
                )
            }
        }
    }
}

/**
 * The preview passes LOADING_VIEW, deviceType 0, local states with low set to "0" and high set to
 * "1", and no-op retry and save actions.
 */
@Composable
@Preview
private fun HeartAbnormalSettingFragmentPreview() {
    XkAppTheme {
        HeartAbnormalSettingFragmentContent(
            rememberNavController(), NetWorkStatusEnum.LOADING_VIEW,
            0,
            "",
            lowHeartAlarmParam = remember {
                mutableStateOf("0")
            }, heightHeartAlarmParam = remember {
                mutableStateOf("1")
            }, {

            }, {

            }
        )
    }
}
