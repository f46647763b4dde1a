/*
 * Shows the devices bound to one elder and lets the user switch elders, add a device, or unbind
 * one after confirming. The screen reads its launch arguments and one-shot dialog flags from the
 * current back-stack entry and shows the matching prompt dialogs. Two snapshot flows then drive
 * loading: each new elder list chooses the selected index, and each new index asks the view model
 * for that elder's devices through getElderBindDevcie. DeviceHaveInstallFragmentContent draws the
 * device cards and passes the device the user confirms to the unbind callback. The top-level
 * helpers turn a device's category, iteration number and position into warning text, an identifier
 * line, or a true/false category check.
 */
package com.valrovex.deviceModule.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.emoDialog
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.ChangeElderUi
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.baseui.DeviceUi
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.deviceModule.viewModel.HaveInstallDeviceVIewModel
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType

/**
 * Screen entry point. Route arguments come from the arguments bundle of the current back-stack
 * entry, and the one-shot flags come from its savedStateHandle. Each flag is read once into
 * remembered state, so later writes to the handle do not change what this instance shows.
 */
@Composable
fun DeviceHaveInstallFragment(
    navController: NavHostController,
    viewModel: HaveInstallDeviceVIewModel = hiltViewModel(),
) {
    // Index into elderList of the selected elder. It is null until the first non-empty list
    // arrives. currentState is also passed to DeviceUnbindAction so that action sees the same
    // selection.
    val currentState = remember { mutableStateOf<Int?>(null) }
    var current by currentState
    val elderList = remember {
        viewModel.elderBeanList
    }
    val deviceList = remember {
        viewModel.deviceList
    }
    val view = LocalView.current
    val saveBean = remember {
        navController.currentBackStackEntry?.arguments
    }
    // Elder to preselect. The elder-list collector below looks up this id when it picks the
    // starting index.
    val careObjectId = saveBean?.getString("careObjectId")
    val msisdnId = remember {
        mutableStateOf(
            navController.currentBackStackEntry?.savedStateHandle?.get<String>("msisdnId") ?: ""
        )
    }
    val context = LocalContext.current
    val showLongPressDevice2 = remember {
        mutableStateOf(
            navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("showLongPressDevice2")
                ?: false
        )
    }
    val showLongPressDevice = remember {
        mutableStateOf(
            navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("showLongPressDevice")
                ?: false
        )
    }
    // A missing or non-numeric deviceType becomes 0. The device name and the overlay-permission
    // check below both use this value.
    val deviceType = saveBean?.getString("deviceType")?.toIntOrNull() ?: 0
    val deviceIterationNumber = saveBean?.getString("deviceIterationNumber") ?: ""
    val deviceName = LbDeviceProperty.getDeviceName(deviceType, deviceIterationNumber)
    // Held with remember, not in the handle, so the overlay prompt can return if this screen
    // leaves composition and comes back. Canceling or going to settings sets it to false for the
    // rest of that time.
    val showT8SuspendeWindowFirst = remember {
        mutableStateOf(
            true
        )
    }
    // The T8 device needs the overlay permission to show incoming device calls
    if (showT8SuspendeWindowFirst.value
        && !Settings.canDrawOverlays(context) && deviceType == LbDeviceType.DEVICE_TYPE_NB_T
        && deviceIterationNumber == "8"
    ) {
        // canDrawOverlays is checked again on every recomposition, so the dialog also goes away
        // once the permission has been granted. The positive action opens the system
        // overlay-permission page for this app's own package through a "package:" URI.
        TipTextDialog(
            content = "为方便及时通知您设备来电，请赋予app悬浮窗权限",
            negativeButtonText = "取消",
            negativeAction = {
                showT8SuspendeWindowFirst.value = false
            },
            positiveText = "去设置",
            positiveAction = {
                showT8SuspendeWindowFirst.value = false
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:" + context.packageName)
                context.startActivity(intent)
            }
        )
    }

    // Confirming writes false back into the savedStateHandle so the prompt is not read again when
    // this back-stack entry is recreated. It also clears the local state to hide the dialog right
    // away.
    if (showLongPressDevice.value) {
        TipTextDialog(
            content = "请按住${deviceName}SOS键2秒同步数据",
            positiveAction = {
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    "showLongPressDevice",
                    false
                )
                showLongPressDevice.value = false
            },
        )
    }
    // Same pattern as the prompt above, but under its own handle key.
    if (showLongPressDevice2.value) {
        TipTextDialog(
            content = "请长按SOS按键完成设备注册！",
            positiveAction = {
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    "showLongPressDevice2",
                    false
                )
                showLongPressDevice2.value = false
            },
        )
    }
    // With the imei and showWr5dHaveSetPhone values below, this drives the watch SIM-number
    // prompt.
    val showWr5dGoToSetting = remember {
        mutableStateOf(
            navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("showWr5dGoToSetting")
                ?: false
        )
    }
    // Passed to gotoWatchPhoneSetting when the user chooses to set the number.
    val imei = remember {
        mutableStateOf(
            navController.currentBackStackEntry?.savedStateHandle?.get<String>("imei") ?: ""
        )
    }

    // A SIM number already stored for the watch. An empty string means none is set, and the dialog
    // then shows a different body.
    val showWr5dHaveSetPhone = remember {
        mutableStateOf(
            navController.currentBackStackEntry?.savedStateHandle?.get<String>("showWr5dHaveSetPhone")
                ?: ""
        )
    }
    // Both buttons clear the flag in the handle and in local state before anything else happens.
    // Only the positive one then navigates to the phone settings for imei.value.
    if (showWr5dGoToSetting.value) {
        TipDialog(
            title = "温馨提示", negativeButtonText = "暂不设置", systemCancel = false,
            negativeAction = {
                showWr5dGoToSetting.value = false
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    "showWr5dGoToSetting",
                    false
                )
            },
            positiveText = "去设置",
            positiveAction = {
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    "showWr5dGoToSetting",
                    false
                )
                showWr5dGoToSetting.value = false
                MyNavigationJumpManage.gotoWatchPhoneSetting(
                    navController,
                    imei.value
                )
            }
        ) {
            // A non-empty number is shown in red as the current SIM number. Otherwise the dialog
            // asks the user to set one and says it can be done later.
            if (showWr5dHaveSetPhone.value.isNotEmpty()) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = buildAnnotatedString {
                            append("当前手表绑定的SIM号码为")
                            withStyle(SpanStyle(color = Color.Red)) {
                                append(showWr5dHaveSetPhone.value)
                            }
                        },
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .padding(horizontal = 20.dp),
                        fontSize = 14.sp
                    )
                    Text(
                        text = "可在“我的-监护设置”中设置",
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .padding(horizontal = 20.dp),
                        color = Color(0xFFF57D3F),
                        fontSize = 13.sp
                    )
                }
            } else {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "为方便24小时守护中心及亲属在长者报警时，可以通过电话联系到长者，" +
                                "请先设置手表绑定的SIM卡号码!",
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .padding(horizontal = 20.dp),
                        fontSize = 14.sp
                    )
                    Text(
                        text = "若还未办SIM卡，后续可在“我的-监护设置”中设置",
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .padding(horizontal = 20.dp),
                        color = Color(0xFFF57D3F),
                        fontSize = 13.sp
                    )
                }
            }
        }
    }

    // Becomes true when this screen leaves composition. The state object itself is handed to the
    // emoDialog content, which is created on the View and so lives outside this composition.
    val dispose = remember {
        mutableStateOf(false)
    }
    DisposableEffect(Unit) {
        onDispose {
            dispose.value = true
        }
    }

    // Runs once, on first composition, and only when a msisdnId was delivered through the handle.
    // msisdnId goes in as MutableState, so the dialog content can change it.
    LaunchedEffect(Unit) {
        if (msisdnId.value.isNotEmpty()) {
            view.emoDialog {
                DeviceTipDialogContent(deviceName, saveBean, navController, careObjectId ?: "", deviceType, deviceIterationNumber, msisdnId, dispose)(it)
            }.show()
        }
    }

    val careObjectName = remember {
        mutableStateOf("")
    }
    val requestStatus = remember { viewModel.requestStatus }
    // For every non-empty list, selects the elder whose careObjectId matches the route argument,
    // or index 0 if none matches. For example, with elders [A, B, C] and careObjectId equal to B's
    // id, current becomes 1. A null or empty list leaves current unchanged.
    LaunchedEffect(Unit) {
        snapshotFlow {
            elderList.value
        }.collect {
            if (!it.isNullOrEmpty()) {
                val index = it.indexOfFirst { bean -> bean.careObjectId == careObjectId }
                current = if (index >= 0) index else 0
            }
        }
    }
    // snapshotFlow emits only distinct values, so setting current to its existing value does not
    // load again. The first emission is null, which is treated as index 0. getElderBindDevcie does
    // nothing while the list is empty.
    LaunchedEffect(Unit) {
        snapshotFlow {
            current
        }.collect {
            getElderBindDevcie(elderList, it ?: 0, viewModel)
        }
    }
    Box(
        modifier = Modifier.background(Color(0xFFF8F8F8)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Nothing in this file sets it to false, so every card shows its unbind control.
            var startUnBind = remember {
                mutableStateOf(true)
            }
            Row(
                Modifier
                    .background(Color.White)
                    .statusBarsPadding(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only pops the back stack. No result is written back to the previous entry.
                Image(
                    painter = painterResource(id = R.mipmap.img_arrow_left_dark),
                    contentDescription = "返回",
                    modifier = Modifier
                        .debouncedClickable(supportIndication = false) {
                            navController.popBackStack()
                        }
                        .align(alignment = Alignment.CenterVertically)
                        .padding(start = 15.dp)
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .align(alignment = Alignment.CenterVertically)
                        .padding(vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Choosing another elder only sets current. The collector on current then
                    // loads that elder's devices.
                    if (!elderList.value.isNullOrEmpty()) {
                        ChangeElderUi(
                            list = elderList.value!!,
                            current = current ?: 0,
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            chooseBackEvent = {
                                current = it
                            }
                        )
                    } else {
                        Text(
                            text = "请先添加长者",
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            // requestStatus decides whether the device list or a request-state view is shown.
            // Retry asks again for the devices of the selected index, with null treated as 0.
            NetRequestView(
                navHostController = navController,
                status = requestStatus.value,
                retryAction = { getElderBindDevcie(elderList, current ?: 0, viewModel) }
            ) {
                // The unbind callback is rebuilt on each recomposition from the view model,
                // elderList and currentState.
                DeviceHaveInstallFragmentContent(navController, startUnBind, deviceList, careObjectName.value,
                    DeviceUnbindAction(viewModel, elderList, currentState))
            }
        }

        // Aligned to the bottom of the Box, over the list. The list's 80dp bottom padding keeps
        // its last card visible above this button.
        DebounceButton(
            onClick = {
                DeviceManageJumpManager.gotoBindDevice(navController)
            },
            modifier = Modifier
                .padding(30.dp)
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .align(alignment = Alignment.BottomCenter)
        ) {
            Text(text = "新增设备")
        }
    }
}

/**
 * Loads devices only when the list is non-empty and 0 <= current < size. For example, with 3
 * elders, index 3 or -1 is ignored. Any exception thrown by the request call is caught and logged
 * rather than passed up.
 */
private fun getElderBindDevcie(
    elderList: MutableState<List<ElderBean>?>,
    current: Int,
    viewModel: HaveInstallDeviceVIewModel
) {
    if (!elderList.value.isNullOrEmpty()) {
        if (elderList.value!!.size > current) {
            try {
                if (current >= 0) {
                    viewModel.getElderDevices(
                        elderList.value!![current].careObjectId
                    )
                }
            } catch (e: Exception) {
                // If the exception has no message, toString on the null message logs the text
                // "null".
                LogUtil.e(e.message.toString())
            }
        }
    }
}

/**
 * Draws the device cards and owns the unbind confirmation. unbindAction is called only after the
 * user confirms in the dialog.
 */
@Composable
private fun DeviceHaveInstallFragmentContent(
    navController: NavHostController,
    startUnBind1: MutableState<Boolean>,
    deviceList: MutableState<List<DeviceHaveBindBean.DataBean>>,
    careObjectName: String,
    unbindAction: (DeviceHaveBindBean.DataBean) -> Unit,
) {
    var dispose by remember { mutableStateOf(false) }
    // The device whose unbinding waits for the user's confirmation.
    var confirmUnbind by remember { mutableStateOf<DeviceHaveBindBean.DataBean?>(null) }
    // While a device is pending, its category-specific warning is shown. Both buttons clear the
    // pending device first, so the dialog closes even if unbindAction recomposes the screen.
    confirmUnbind?.let { item ->
        TipTextDialog(
            content = getUnBindTip(item.deviceCategory, item.deviceIterationNumber.toString(), item.positionType.toString()),
            title = "确定要解绑该设备吗？",
            negativeButtonText = "取消", negativeAction = { confirmUnbind = null },
            positiveText = "确定", positiveAction = {
                confirmUnbind = null
                unbindAction(item)
            })
    }

    DisposableEffect(Unit) {
        onDispose {
            dispose = true
        }
    }
    val view = LocalView.current

    LazyColumn(
        modifier = Modifier
            .padding(bottom = 80.dp)
            .navigationBarsPadding()
    ) {

        item {

        }
        // Items are reached by index into deviceList.value, so a new list assigned to the state
        // redraws all the cards.
        items(deviceList.value.size) { index ->
            val item = deviceList.value[index]
            Card(
                Modifier
                    .padding(top = 10.dp)
                    .padding(horizontal = 16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // Icon and name both come from category plus iteration number. The version line is
                // left empty when hardwareVersion is null or blank. Tapping unbind only marks the
                // item as pending; it does not unbind.
                DeviceUi(
                    image = LbDeviceProperty.getDeviceSmallIcon(item.deviceCategory, item.deviceIterationNumber.toString()),
                    deviceName = LbDeviceProperty.getDeviceName(item.deviceCategory, item.deviceIterationNumber.toString()),
                    mac = getDeviceDescWithPre(item.deviceCategory, item.mac ?: "", item.imei ?: "", item.deviceIterationNumber.toString()),
                    version = if (item.hardwareVersion.isNullOrBlank()) "" else "版本号：${item.hardwareVersion}",
                    position = item.positionDesc ?: "",
                    showUnBind = startUnBind1.value,
                    unbindAction = { confirmUnbind = item }
                )
            }
        }

    }
}


/**
 * Chooses the unbind warning from category and, for some categories, the iteration number or
 * position, each compared as a string. For example, NB_T with iteration "8" gets the voice-alarm
 * text, and unknown categories get the generic warning.
 */
private fun getUnBindTip(deviceType: Int, deviceIterationNumber: String, postion: String): String {
    return when (deviceType) {
        LbDeviceType.DEVICE_TYPE_NB_WR -> {
            when (deviceIterationNumber) {
                "1" -> {
                    "解绑后将不能报警求救！确定解绑吗？"
                }

                else -> {
                    "解绑后将不能实现自动报警求救！确定解绑吗？"
                }
            }

        }
        LbDeviceType.DEVICE_TYPE_NB_WR1D -> {
            "解绑后将不能报警求救！确定解绑吗？"
        }
        LbDeviceType.DEVICE_TYPE_NB_WT, LbDeviceType.DEVICE_TYPE_NB_WH -> {
            "解绑后将不能实现自动报警求救！确定解绑吗？"
        }
        LbDeviceType.DEVICE_TYPE_NB_AC -> {
            when (deviceIterationNumber) {
                "5", "6" -> "解绑后,将不能监测长者心率、呼吸、睡眠等数据，确定解绑吗？"
                else -> "解绑后" + LbDeviceProperty.getDeviceName(
                    deviceType,
                    deviceIterationNumber
                ) + "将无法监测长者心率、呼吸、睡眠数据，确定解绑吗？"
            }
        }
        LbDeviceType.DEVICE_TYPE_NB_I -> {
            "解绑后将无法收到长者每天测量的血压数据！确定解绑吗？"
        }
        LbDeviceType.DEVICE_TYPE_NB_AN -> "解绑后按钮将不能报警求救！确定解绑吗？"
        // Only for this category does the position matter: "6" gets the leaving/returning-home
        // text, and any other position gets the precise-location text.
        LbDeviceType.DEVICE_TYPE_NB_AX -> {
            if (postion == "6") {
                "解绑后将不能及时获知长者离家、回家动态！确定解绑吗？"
            } else {
                "解绑后将不能提供长者精确定位！确定解绑吗？"
            }
        }
        LbDeviceType.DEVICE_TYPE_NB_AX3 -> {
            "解绑后将不能实现浸水检测自动报警！确定解绑吗？"
        }
        // Iterations "0" and "2" share the auto-alarm text, and "3" and "5" share another. Any
        // iteration not listed falls to the else text.
        LbDeviceType.DEVICE_TYPE_NB_T -> {
            when (deviceIterationNumber) {

                "2" -> {
                    "解绑后将不能实现自动报警求救！确定解绑吗？"
                }

                "3", "5" -> {
                    "解绑后活动探测求救器将不能报警求救！确定解绑吗？"
                }
                "8" -> {
                    "解绑后AI智能语音报警器将不能实现报警求救，确定解绑吗？"
                }
                "0" -> {
                    "解绑后将不能实现自动报警求救！确定解绑吗？"
                }
                else -> {
                    "解绑后活动探测对讲器将不能实现报警求救，确定解绑吗？"
                }
            }
        }
        LbDeviceType.DEVICE_TYPE_NB_A2 -> {
            "解绑后将不能实现语音通话和报警求救！确定解绑吗？"
        }
        LbDeviceType.DEVICE_TYPE_NB_TC -> {
            "解绑后跌倒报警器将不能实现跌倒报警，确定解绑吗?"
        }
        LbDeviceType.DEVICE_TYPE_NB_AR, LbDeviceType.DEVICE_TYPE_NB_AY -> {
            "解绑后将不能实现报警功能！"
        }
        // Iteration "1" returns an empty tip. Every other iteration gets the door-sensor warning.
        LbDeviceType.DEVICE_TYPE_NB_MC -> {
            when (deviceIterationNumber) {
                "1" -> ""
                else -> {
                    "解绑后将不能实现门磁报警功能！"
                }
            }

        }
        LbDeviceType.DEVICE_TYPE_NB_AZ -> {
            "解绑后将不能实现浸水自动报警！"
        }
        else -> {
            "解绑后将不能实现报警功能！"
        }
    }
}

/**
 * True in two cases: iteration 3 with one of the six listed categories, or category NB_AC with
 * iteration 5. For example, (NB_MC, 3) gives true, (NB_AC, 3) gives false, and a null iteration
 * always gives false.
 */
fun is433Device(deviceType: Int, deviceIterationNumber: Int?): Boolean {
    return if (deviceIterationNumber != null && deviceIterationNumber == 3) {
        (deviceType == LbDeviceType.DEVICE_TYPE_NB_AN || deviceType == LbDeviceType.DEVICE_TYPE_NB_MC || deviceType == LbDeviceType.DEVICE_TYPE_NB_AZ || deviceType == LbDeviceType.DEVICE_TYPE_NB_AR || deviceType == LbDeviceType.DEVICE_TYPE_HOLDER|| deviceType == LbDeviceType.DEVICE_TYPE_NB_AY)
    } else {
        deviceType == LbDeviceType.DEVICE_TYPE_NB_AC && deviceIterationNumber != null && deviceIterationNumber == 5
    }
}



/**
 * Builds the identifier line shown on a device card, picking both the label and which field (mac
 * or imei) to show. Unlisted categories fall back to "MAC: " with the mac value.
 */
fun getDeviceDescWithPre(
    deviceCategory: Int,
    mac: String,
    imei: String,
    deviceIterationNumber: String?,

    ): String {
    return when (deviceCategory) {
        // Iteration "3" shows the mac value under "ID". Otherwise a colon in mac means a MAC
        // address, for example "MAC: AA:BB" for mac "AA:BB"; with no colon, the IMEI is shown.
        LbDeviceType.DEVICE_TYPE_NB_AN -> {
            if (deviceIterationNumber == "3") "ID: $mac"
            else if (mac.contains(":")) "MAC: $mac"
            else "IMEI: $imei"
        }
        LbDeviceType.DEVICE_TYPE_NB_WT -> {
            if (mac.contains(":")) "MAC: $mac"
            else "IMEI: $imei"
        }
        LbDeviceType.DEVICE_TYPE_NB_WT1D -> {
            "SN: $imei"
        }
        LbDeviceType.DEVICE_TYPE_NB_WR1D -> {
            "IMEI: $imei"
        }
        // Uses the imei when it is not blank and falls back to the mac. Both cases use the "ID"
        // label.
        LbDeviceType.DEVICE_TYPE_NB_AC, LbDeviceType.DEVICE_TYPE_NB_AG -> {
            "ID: ${if (imei.isNotBlank()) imei else mac}"
        }
        // These categories always show the imei value. Only the label differs: "ID" for iteration
        // "3", "IMEI" for anything else.
        LbDeviceType.DEVICE_TYPE_NB_AZ, LbDeviceType.DEVICE_TYPE_NB_AR, LbDeviceType.DEVICE_TYPE_NB_AY -> {
            if (deviceIterationNumber == "3") "ID: $imei"
            else "IMEI: $imei"
        }
        // Iteration "3" shows the mac value as an ID, "1" shows it as a MAC, and any other
        // iteration shows the imei.
        LbDeviceType.DEVICE_TYPE_NB_MC -> {
            if (deviceIterationNumber == "3") "ID: $mac"
            else if (deviceIterationNumber == "1") "MAC: $mac"
            else "IMEI: $imei"
        }

        LbDeviceType.DEVICE_TYPE_DS_WR -> {
            "IMEI: $imei"
        }
        // Only iteration "8" is identified by IMEI. The screen's overlay-permission prompt targets
        // this same category and iteration.
        LbDeviceType.DEVICE_TYPE_NB_T -> {
            if (deviceIterationNumber == "8") "IMEI: $imei"
            else "MAC: $mac"
        }
        LbDeviceType.DEVICE_TYPE_HOLDER -> {

            // Same order of checks as NB_AN, except that iteration "3" shows the imei value, not
            // the mac.
            if (deviceIterationNumber == "3") "ID: $imei"
            else if (mac.contains(":")) "MAC: $mac"
            else "IMEI: $imei"
        }
        LbDeviceType.DEVICE_TYPE_CAMERA -> {

            "MAC: $mac"
        }
        else -> {

            "MAC: $mac"
        }
    }
}


/**
 * Preview that shows only the empty theme wrapper. It does not call the screen.
 */
@Preview(showBackground = false)
@Composable
private fun DeviceHaveInstallFragmentPre() {
    XkAppTheme {

    }
}
