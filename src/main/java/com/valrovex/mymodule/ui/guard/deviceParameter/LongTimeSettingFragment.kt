/*
 * Shows a settings screen for choosing between a reminder-only mode and an alarm mode, where
 * manual customer service may take part, when the device detects no movement for a long time. The
 * entry composable reads navigation arguments. It asks the view model to query the current setting
 * once and passes the view model's shared MutableState holders for the current and default values
 * to a stateless content composable. That composable compares each value with "0": "0" selects the
 * alarm card, and any other value selects the reminder card. Tapping a card writes "1" or "0" into
 * the shared param state, and saving sends that value inside a single config bean whose showType
 * is "218".
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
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
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.LongTimeFragmentViewModel
import com.valrovex.library_device.config.LbDeviceProperty

@Composable
fun LongTimeSettingFragment(
    navHostController: NavHostController,
    viewModel: LongTimeFragmentViewModel = hiltViewModel()
) {
    // Arguments are read from the current back stack entry inside remember, so recompositions keep
    // the first values. A missing entry, bundle or key gives "", or 0 for deviceType.
    val objectId = remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("objectId", "") ?: "") }
    val pageType = remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("pageType", "") ?: "") }
    val deviceIterationNumber = remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("deviceIterationNumber", "") ?: "") }
    val deviceType = remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getInt("deviceType", 0) ?: 0) }
    // param and defaultParam are the view model's own MutableState objects. Because the content
    // writes to param directly, the view model sees the user's choice without a separate callback.
    val param = remember { viewModel.param }
    val defaultParam = remember { viewModel.defaultParam }
    val netWorkStatusEnum = remember { viewModel.requestStatus }
    // Keyed on Unit, the query runs once when this composable enters composition, not on every
    // recomposition. The retry lambda repeats the same query with the same arguments.
    LaunchedEffect(Unit) { viewModel.querySetting(objectId.value, pageType.value) }
    LongTimeSettingFragmentContent(navHostController, netWorkStatusEnum.value, deviceType.value, deviceIterationNumber.value, param, defaultParam,{
        viewModel.querySetting(objectId.value,pageType.value)
    }) {
        // The list holds one bean whose showParam is read when save is clicked, for example "0"
        // after the alarm card was tapped, or the queried value if no card was tapped.
        viewModel.saveSetting(
            navHostController, objectId.value, pageType.value,
            listOf(DeviceParameterSecondBean.CareConfigBean().apply {
                showType = "218"
                showParam = param.value
            })
        )
    }
}

/**
 * 长时间不动提醒/报警设置页面
 */
@Composable
fun LongTimeSettingFragmentContent(
    navHostController: NavHostController,
    netWorkStatusEnum: NetWorkStatusEnum,
    deviceType: Int,
    deviceIterationNumber: String,
    param: MutableState<String>,
    defaultParam: MutableState<String>,
    retryAction: () -> Unit,
    saveAction: () -> Unit,
) {
    // derivedStateOf recomputes only when param changes. With "0" isOpen is true, and any other
    // value, including "", makes it false, so the reminder card then shows as chosen.
    val isOpen = remember { derivedStateOf { param.value=="0" } }
    // The default badge follows the same rule: defaultParam "0" puts the badge on the alarm card,
    // and anything else puts it on the reminder card.
    val default = remember { derivedStateOf { defaultParam.value=="0" } }
    ScaffoldWithTopBar(title = "长时间不动提醒/报警设置", startCallBack = { navHostController.popBackStack() }) {
        NetRequestView(
            navHostController,
            netWorkStatusEnum,
            { retryAction() }
        ) {
            Column {
                // This is the reminder-mode card. It is selected whenever param is not "0", and
                // tapping it sets param to "1".
                DefineCard("${
                    LbDeviceProperty.getDeviceName(
                        deviceType,
                        deviceIterationNumber
                    )
                }监测到长者长时间不动后，会触发长时间不动提醒到App。此模式人工客服不参与接警。",
                    isOpen.value.not(), default.value.not(), { param.value = "1" })
                // This is the alarm-mode card. It is selected only when param is "0", and tapping
                // it sets param to "0", so exactly one card is selected at a time.
                DefineCard("${
                    LbDeviceProperty.getDeviceName(
                        deviceType,
                        deviceIterationNumber
                    )
                }监测到长者长时间不动后，会触发长时间不动报警到App。此模式下子女若未在App上处理人工客服会参与接警。",
                    isOpen.value, default.value, { param.value = "0" })
                // A weight of 1f inside the Column takes the remaining height and pushes the save
                // button to the bottom.
                Spacer(modifier = Modifier.weight(1f))
                // The button only forwards to saveAction. The chosen value travels through the
                // shared param state, not through a parameter.
                DebounceButton(
                    onClick = { saveAction() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 20.dp)
                        .height(48.dp),
                ) {
                    Text(
                        text = "保存",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500)
                        )
                    )
                }
            }
        }
    }
}

/**
 * 定义Card
 */
@Composable
private fun DefineCard(
    word: String, choose: Boolean, showDefault: Boolean, action: () -> Unit,
) {
    // The click handler is on the whole card, so a tap anywhere on it runs action.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp)
            .debouncedClickable { action.invoke() }
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Row {
                // The badge is drawn only for the card that matches the default value.
                if (showDefault) {
                    Text(
                        text = "默认",
                        fontSize = 11.sp,
                        style = TextStyle(
                            fontSize = 11.sp,
                        ),
                        color = Color.Black,
                        modifier = Modifier
                            .background(
                                color = Color(0xFFFFD348),
                                shape = RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 10.dp,
                                    bottomStart = 10.dp,
                                    bottomEnd = 7.dp
                                )
                            )
                            .padding(horizontal = 8.dp, vertical = 1.dp),
                    )
                }
                // This Spacer keeps the selection icon at the end of the row whether or not the
                // badge is present.
                Spacer(modifier = Modifier.weight(1f))
                // choose switches between the selected and unselected circle icons. The icon has
                // no content description.
                Image(
                    painter = painterResource(id = if (choose) com.valrovex.basemodule.R.mipmap.icon_circle_yellow_select else com.valrovex.basemodule.R.mipmap.icon_circle_yellow_unselect),
                    contentDescription = null
                )
            }
            Text(
                modifier = Modifier.padding(top = 20.dp),
                text = word, fontSize = 14.sp
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun HeartAbnormalSettingFragmentPreview() {
    XkAppTheme {
        // Both states start as "", so under the "0" rule the preview shows the reminder card as
        // selected and carrying the default badge.
        LongTimeSettingFragmentContent(
            rememberNavController(),
            NetWorkStatusEnum.SUCCESS,
            0,
            "01",
            remember { mutableStateOf("") },
            remember { mutableStateOf("") },
            {},
            {}
        )
    }
}
