/*
 * Binds a scanned device to an elder and drives every dialog of that flow. DeviceAndElderFragment
 * reads the navigation arguments once, copies them into BindDeviceViewModel, and then shows
 * dialogs whose visibility depends on view-model state holders: registerResult, requestStatus,
 * vipExpireTime, the dialog-text states and the boolean flags. Each dialog clears its own holder
 * from its buttons, which hides it on the next recomposition. The bind button hands the collected
 * states to DeviceAndElderConfirmAction. Results come back through those holders, and on success
 * the screen jumps to the bound-device page and passes flags through the saved state handle of the
 * entry that is then current.
 */
package com.valrovex.deviceModule.ui

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import cn.qhplus.emo.modal.emoDialog
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.navjump.GuardNavigationJumpManage
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.toNameShort
import com.valrovex.deviceModule.util.LbDeviceForceTip
import com.valrovex.deviceModule.viewModel.BindDeviceViewModel
import com.valrovex.deviceModule.viewModel.RegisterResult
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.config.LbScannerFilter
import com.valrovex.library_device.util.LbBleScannerV2
import com.valrovex.library_device.util.LbBleTask

/**
 * True only when the iteration number is "3" and the type is one of the six listed types; for
 * example NB_AN with "3" gives true, while NB_AN with "2" or NB_T with "3" gives false.
 */
private fun is433Device(deviceType: Int, deviceIterationNumber: String) = deviceIterationNumber == "3" && (deviceType == LbDeviceType.DEVICE_TYPE_NB_AN
        || deviceType == LbDeviceType.DEVICE_TYPE_NB_MC
        || deviceType == LbDeviceType.DEVICE_TYPE_NB_AZ
        || deviceType == LbDeviceType.DEVICE_TYPE_NB_AR
        || deviceType == LbDeviceType.DEVICE_TYPE_NB_AY
        || deviceType == LbDeviceType.DEVICE_TYPE_HOLDER)

/**
 * Reads the device description from the current back-stack entry and keeps the elder, position and
 * setting choices in saveable state. Errors and confirmations arrive from the view model as state,
 * so every dialog below is a plain if-branch on that state rather than an imperative show call.
 */
@Composable
fun DeviceAndElderFragment(navController: NavHostController, viewModel: BindDeviceViewModel = hiltViewModel()) {
    //region 初始化数据
    val arguments = remember { mutableStateOf(navController.currentBackStackEntry?.arguments) }
    val savedHandle = remember { mutableStateOf(navController.currentBackStackEntry?.savedStateHandle) }
    // Bundle.getBoolean returns false for a missing key, so the elvis default only applies when
    // there is no argument bundle at all. For valrovexDevice, that means true comes only from a
    // null bundle or from an explicit true.
    val isBlueDevice = remember { mutableStateOf( arguments.value?.getBoolean("blueDevice") ?: false) }
    val valrovexDevice = remember {  mutableStateOf( arguments.value?.getBoolean("valrovexDevice") ?: true) }
    // The rememberSaveable strings survive configuration changes, and an empty string stands for
    // "not chosen yet".
    val position = rememberSaveable { mutableStateOf("") }
    val requestStatus = remember { viewModel.requestStatus }
    val elderName = rememberSaveable { mutableStateOf("") }
    val elderCareObjectId = rememberSaveable { mutableStateOf("") }
    val elderOrgId = rememberSaveable { mutableStateOf("") }
    val inputPosition = rememberSaveable { mutableStateOf("") }
    val vipExpireTime = remember { viewModel.vipExpireTime }

    // These are read again on every recomposition from the bundle captured above, and a missing
    // key becomes an empty string.
    val deviceMac = arguments.value?.getString("deviceMac") ?: ""
    val deviceHead = arguments.value?.getString("deviceHead") ?: ""
    val version = arguments.value?.getString("version") ?: ""
    val imei = arguments.value?.getString("imei") ?: ""
    val sign = arguments.value?.getString("sign") ?: ""

    val gatewayId = remember { mutableStateOf(arguments.value?.getString("gatewayId") ?: "") }
    // The platform is read as an int, which defaults to 0, and turned into a string with "2"
    // remapped to "3". For example, 2 becomes "3", 1 becomes "1", and a missing value becomes "0".
    val rawPlatform = (arguments.value?.getInt("platform") ?: 0).toString()
    val platform = if (rawPlatform == "2") "3" else rawPlatform
    val type = arguments.value?.getInt("deviceType") ?: 0
    val iterationNumber = arguments.value?.getString("deviceIterationNumber") ?: ""

    val registerResult = remember { viewModel.registerResult }
    //endregion
    val context = LocalContext.current

    // Keyed on Unit, so it runs once each time this screen enters composition. The BLE task is
    // built from the MAC address and head read above.
    LaunchedEffect(Unit) {
        viewModel.lbBleTask = LbBleTask.Builder().build(context, deviceMac, deviceHead)
        // Firmware upgrade from the "more" action is offered only for Bluetooth devices that are
        // also valrovex devices.
        viewModel.canDeviceVersionUp = isBlueDevice.value && valrovexDevice.value
        viewModel.deviceMac = deviceMac
    }
    val showError = remember { viewModel.showError }
    // Copies the Wi-Fi and server arguments into tz6Request. deviceId is filled only for a camera
    // whose iteration number is "2"; in every other case it is left as it was.
    LaunchedEffect(Unit) {
        viewModel.tz6Request.apply {
            deviceCategory = type.toString()
            deviceIterationNumber = iterationNumber
            this.wifiName = arguments.value?.getString("wifiName") ?: ""
            this.wifiPassword = arguments.value?.getString("wifiPassword") ?: ""
            this.deviceName = arguments.value?.getString("tz6DeviceId") ?: ""
            this.connectServer = arguments.value?.getString("tz6ConnectServer") ?: ""
            if (type == LbDeviceType.DEVICE_TYPE_CAMERA && iterationNumber == "2") {
                this.deviceId = arguments.value?.getString("deviceId") ?: ""
                Log.e("摄像头", "deviceId=$deviceId")
            }
        }
        // The saved state handle values are nullable and stay null when the key is absent.
        viewModel.wifiName = savedHandle.value?.get<String>("wifiName")
        viewModel.wifiPassword = savedHandle.value?.get<String>("wifiPassword")
        viewModel.thickness = savedHandle.value?.get<String>("thickness")
        viewModel.material = savedHandle.value?.get<String>("material")
    }
    // Runs the view model's cleanup when this composable leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            // 界面销毁
            viewModel.onDisposeCleanup()
        }
    }
    val isBoot = remember { mutableStateOf(arguments.value?.getBoolean("isBoot") ?: false) }
    val gotoLatest = remember { viewModel.gotoLatest }
    // The positive action pops back to "main/main_path" without removing that destination. It then
    // opens the upgrade scan, labelled WEARABLE_DEVICE for elder devices and FIXED_DEVICE for all
    // others.
    if (isBoot.value){
        TipTextDialog(content = "当前设备已进入boot模式，为确认设备正常使用，请先升级后再进行绑定", positiveAction = {
            navController.popBackStack("main/main_path", false)
            val fromType = if (viewModel.isElderDevice(type)) "WEARABLE_DEVICE" else "FIXED_DEVICE"
            MyNavigationJumpManage.gotoDeviceUpgradeDeviceScan(navController, fromType, type, iterationNumber)
        })
    }
    // The same jump as the boot dialog, but done directly during composition. The flag is reset so
    // it fires once, and the return skips building the rest of the UI for this pass.
    if (gotoLatest.value){
        navController.popBackStack("main/main_path", false)
        val fromType = if (viewModel.isElderDevice(type)) "WEARABLE_DEVICE" else "FIXED_DEVICE"
        MyNavigationJumpManage.gotoDeviceUpgradeDeviceScan(navController, fromType, type, iterationNumber)
        gotoLatest.value = false
        return
    }
    val singleSureDialogText = remember { viewModel.singleSureDialogText }
    //region 弹窗设置
    if (!singleSureDialogText.value.isNullOrBlank()) {
        // Confirming sets both registerBind and affirmBind to 1 before calling bindDevice, so the
        // view model sends the request as an explicit confirmation. Only the negative button
        // clears the text.
        TipTextDialog(content = singleSureDialogText.value, negativeButtonText = "取消", negativeAction = { singleSureDialogText.value = "" }, positiveText = "确定", positiveAction = {
            viewModel.registerBind = 1 //确认绑定
            viewModel.deviceBean.affirmBind = 1
            viewModel.bindDevice()
        })
    }

    val doubleSureDialogText = remember { viewModel.doubleSureDialogText }
    val coroutineScope = rememberCoroutineScope()
    // Shared with the emo dialog content and reset to false when this screen is disposed.
    val dispose = remember { mutableStateOf(false) }//控制弹出
    DisposableEffect(Unit) {
        onDispose {
            dispose.value = false
        }
    }
    val view = LocalView.current
    // The positive button first clears the text, which removes this dialog, and then opens a
    // second dialog attached to the current view. That dialog uses the five-argument
    // bindDeviceDialogContent.
    if (!doubleSureDialogText.value.isNullOrBlank()) {
        TipTextDialog(content = doubleSureDialogText.value, negativeButtonText = "取消", negativeAction = { doubleSureDialogText.value = "" }, positiveText = "确定",
            positiveAction = {
                doubleSureDialogText.value = ""
                view.emoDialog {
                    bindDeviceDialogContent(dispose,viewModel,view,context,coroutineScope)
                }.show()
            })
    }
    //region 强制蓝牙搜索弹窗
    val haveBindObjectName = remember { viewModel.haveBindObjectName }
    val haveBindObjectId = remember { viewModel.haveBindObjectId }

    val showForceBind = remember { mutableStateOf(false)}
    // The scanner is remembered so it is built once. Its callbacks therefore keep the viewModel,
    // coroutineScope and showForceBind captured at the first composition.
    val scan = remember {//scan不要被重组
        mutableStateOf(
            LbBleScannerV2(
                context,
                {},
                {},
                {},
                onResult = { list ->
                    val listFilter = list.filter {
                        // At the end of a scan, only devices that report a reset and match the
                        // bound MAC count. If none match, a toast is posted; either way the
                        // forced-bind dialog is closed.
                        it.hasReset && it.mac == viewModel.deviceBean.mac
                    }
                    if (listFilter.isEmpty()) {
                        EventBusDealToast.postMes("未扫描到设备，绑定失败")
                    }
                    showForceBind.value = false
                },
                onDevUpdate = { _, list ->
                    // 扫描到已重置的本机设备时立即调用绑定接口
                    val listFilter = list.filter {
                        // Binds as soon as an update contains the reset target device. affirmBind
                        // is set to 1 before the launch, so later updates with the same device
                        // fail the != 1 check and do not start a second bind.
                        it.hasReset && it.mac == viewModel.deviceBean.mac
                    }
                    if (listFilter.isNotEmpty() && viewModel.deviceBean.affirmBind != 1) {
                        viewModel.registerBind = 1
                        viewModel.deviceBean.affirmBind = 1
                        coroutineScope.catchLaunch {
                            viewModel.bindDevice()
                        }
                        showForceBind.value = false
                    }
                }
            )
        )
    }
    //endregion
    //region 绑定result 绑定失败弹窗
    if (registerResult.value == RegisterResult.STATUS_300.ordinal) {
        // Server code 300: the acknowledgement only resets the result to STATUS_INIT.
        TipTextDialog(content = "该设备在测试/正式服务器被绑定，请先解绑后再操作！", positiveAction = {
            registerResult.value = RegisterResult.STATUS_INIT.ordinal
        })
    } else if (registerResult.value == RegisterResult.STATUS_301.ordinal) {
        // Code 301 means the device is already bound to another elder. If bindNewVersion returns
        // true, the handler returns before the reset, so the result stays 301. Otherwise, devices
        // that need a forced tip show the blocking dialog and start a 60 * 1000 = 60000 ms scan
        // filtered by category and iteration. All other devices set both confirm flags and call
        // getBlueDeviceInfo.
        HaveBindDialog(
            LbDeviceProperty.getDeviceName(viewModel.deviceBean.deviceCategory, viewModel.deviceBean.deviceIterationNumber), haveBindObjectName.value,
            bindDevice = {
                if (viewModel.bindNewVersion()) {
                    return@HaveBindDialog
                }
                if (LbDeviceForceTip.needTip(viewModel.deviceBean.deviceCategory, viewModel.deviceBean.deviceIterationNumber)) {//需要强制绑定蓝牙界面的
                    showForceBind.value = true
                    scan.value.startScanForTiming(
                        listOf(LbScannerFilter(viewModel.deviceBean.deviceCategory, mDeviceIterationNumber = arrayOf(viewModel.deviceBean.deviceIterationNumber))),
                        60 * 1000
                    )
                } else {
                    viewModel.registerBind = 1
                    viewModel.deviceBean.affirmBind = 1
                    viewModel.getBlueDeviceInfo()
                }
                registerResult.value = RegisterResult.STATUS_INIT.ordinal
            }, cancel = {
                registerResult.value = RegisterResult.STATUS_INIT.ordinal
            }, gotoCare = {
                registerResult.value = RegisterResult.STATUS_INIT.ordinal
                //跳转到关注老人
                GuardNavigationJumpManage.gotoFollowElder(navController, haveBindObjectName.value, haveBindObjectId.value)
            })
    } else if (registerResult.value == RegisterResult.STATUS_FAIL.ordinal) {
        // The retry button resets the result and calls getBlueDeviceInfo, the same entry point the
        // normal bind uses.
        TipTextDialog(content = "手机蓝牙连接异常，或手机网络异常\n未能正常注网，请重新绑定！\n备注：若一直提示设备注网失败，请联系示例客服400-000-0000", "设备入网失败提示", negativeButtonText = "取消", negativeAction = {
            registerResult.value = RegisterResult.STATUS_INIT.ordinal
        }, positiveText = "重新绑定", positiveAction = {
            registerResult.value = RegisterResult.STATUS_INIT.ordinal
            viewModel.getBlueDeviceInfo()//模拟正常流程点绑定
        })
    }
    // The dismiss request is ignored, so this dialog closes only when a scanner callback sets
    // showForceBind back to false.
    if (showForceBind.value) {
        Dialog(onDismissRequest = {}) {
            // 固定字体缩放，避免系统字体大小影响弹窗布局
            CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, 1f)) {
                bindDeviceDialogContent(viewModel)
            }
        }
    }
    //endregion
    //region 绑定失败提示弹窗
    if (viewModel.bindFailDialogShow.value) {
        // Shown while bindFailDialogShow is true; its only button clears the flag.
        TipTextDialog(content = "绑定失败!", positiveText = "知道了", positiveAction = {
            viewModel.bindFailDialogShow.value = false
        })
    }
    // The state holds a code: "1", "2" and "3" pick the scan, reset and initialise messages, and
    // any other non-blank value uses the generic message. A null or blank value hides the dialog.
    val stayText = viewModel.stayLockLightDialogShow.value
    val text = when (viewModel.stayLockLightDialogShow.value) {
        "1" -> "准备扫描，请靠近门锁并保持门锁常亮!"
        "2" -> "准备重置，请靠近门锁并保持门锁常亮!"
        "3" -> "准备初始化，请靠近门锁并保持门锁常亮!"
        else -> "请靠近门锁并保持门锁常亮!"
    }
    if (!stayText.isNullOrBlank()) {
        TipTextDialog(content = text, positiveText = "已确定", positiveAction = {
            viewModel.sureStayLockLightSuccess()
        })
    }
    // Keyed on the request status, so it reruns whenever that status changes. On SUCCESS it calls
    // the jump first and then writes the flags, the IMEI and the msisdn into the saved state
    // handle of whichever entry is current after that call. It then resets the status to INIT so
    // the same success is not handled twice.
    LaunchedEffect(requestStatus.value) {
        LogUtil.d("netreuest " + requestStatus.value.toString())
        if (requestStatus.value == NetWorkStatusEnum.SUCCESS) {
            //跳转绑定成功页面
            DeviceManageJumpManager.gotoHaveBindFragment(
                nav = navController, careObjectId = elderCareObjectId.value, deviceType = viewModel.deviceBean.deviceCategory,
                deviceIterationNumber = viewModel.deviceBean.deviceIterationNumber)
            navController.currentBackStackEntry?.savedStateHandle?.set("showLongPressDevice2", viewModel.showLongPressDevice2.value)
            navController.currentBackStackEntry?.savedStateHandle?.set("showLongPressDevice", viewModel.showLongPressDevice.value)
            navController.currentBackStackEntry?.savedStateHandle?.set("showWr5dGoToSetting", viewModel.showWr5dGoToSetting.value)
            navController.currentBackStackEntry?.savedStateHandle?.set("imei", viewModel.deviceBean.imei)//将绑定用imei传递过去
            navController.currentBackStackEntry?.savedStateHandle?.set("showWr5dHaveSetPhone", viewModel.showWr5dHaveSetPhone.value)
            navController.currentBackStackEntry?.savedStateHandle?.set("msisdnId", viewModel.msisdn)
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }
    //endregion
    //region 是否为会员判断
    if (vipExpireTime.value.isNotBlank()) {
        // Cancelling only clears the expiry time. Confirming clears it and calls bindDevice(true),
        // and the dialog body shows the shortened elder name and the expiry time.
        LogUtil.d("赠送vip")
        TipDialog("温馨提示", "取消", negativeAction = {
            vipExpireTime.value = ""
        }, positiveText = "确定赠送", positiveAction = {
            vipExpireTime.value = ""
            viewModel.bindDevice(true)
        }) {
            Column(modifier = Modifier.padding(horizontal = 15.dp).padding(top = 10.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = "确定赠送守护服务给${elderName.value.toNameShort()}长者吗？\n" +
                            "赠送后长者的守护服务到期时间为：${vipExpireTime.value}", fontSize = 14.sp
                )
                Text(
                    text = "到期后，若需守护中心继续守护，可在\"我的-守护中心服务续费\"中续费；若到期未续费，不影响产品及App使用，只是守护中心不再处理长者的报警",
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color(0xFFF57D3F),
                    fontSize = 13.sp
                )
            }
        }
    }
    //endregion
    LaunchedEffect(elderCareObjectId.value) {
        // Reloads the elder's devices every time the chosen care-object id changes, including the
        // initial empty id.
        viewModel.getElderDevices(elderCareObjectId.value)
    }

    val fuzhushebei = rememberSaveable {
        mutableStateOf("") // 是否被辅助设备
    }
    // Built once. The position, elder id, org id and input states are passed wrapped in
    // Ref.ObjectRef holders, so the action reads the current values when it runs. The last three
    // are fresh states owned by the action.
    val confirmAction = remember {
        DeviceAndElderConfirmAction(
            type, iterationNumber, Ref.ObjectRef<MutableState<String>>().apply { element = position }, viewModel, view,
            imei, deviceMac, sign, Ref.ObjectRef<MutableState<String>>().apply { element = elderCareObjectId },
            Ref.ObjectRef<MutableState<String>>().apply { element = elderOrgId }, version, platform, fuzhushebei,
            Ref.ObjectRef<MutableState<String>>().apply { element = inputPosition }, context, gatewayId, requestStatus,
            mutableStateOf(false), mutableStateOf(0), mutableStateOf(false)
        )
    }
    ScaffoldWithTopBar(title = "设备绑定",
        startCallBack = { navController.popBackStack() }) {
        // NetRequestView receives the current request status together with the content lambda.
        NetRequestView(navController, requestStatus.value, {}) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The rows (elder, position, mattress and sensor settings, the device) and the
                // bind button, which checks the rows and hands over to the confirm action.
                DeviceAndElderFragmentContent(
                    navController, position, inputPosition, elderName, elderCareObjectId, elderOrgId,
                    viewModel.isElderDevice(type), fuzhushebei, viewModel.tcReturnData,
                    onSettingReturn = { viewModel.saveTcReturnShowData(it) },
                    bindDevice = confirmAction
                )
            }
        }
    }
    //region 输入授权密码弹窗
    if (viewModel.lockPasswordInputDialogShow.value) {
        // Cancel and confirm both go to the view model, which owns lockPasswordInputDialogShow and
        // so decides when the dialog closes.
        PasswordInputDialog("该门锁已被其他用户绑定，若您需要绑定，请输入绑定授权密码", onCancel = { viewModel.cancelLockPassword() },
            onSure = { input -> viewModel.sureLockPassword(input) })
    }
    //endregion
    if (showError.value) {
        // Retry hides the dialog first and then calls saveMassttressBlue again.
        TipDialog(title = "工作模式切换失败提示",
            negativeButtonText = "取消", negativeAction = { showError.value = false },
            positiveText = "重试", positiveAction = {
                showError.value = false
                viewModel.saveMassttressBlue()
            }) { }
    }
}

// Reader and writer helpers for the fragment's compose state holders.

private fun readBundle(state: MutableState<Bundle>) = state.value
/**
 * Each helper only reads or writes value. A write is observed by any composition that read the
 * same state.
 */
private fun readSavedStateHandle(state: MutableState<SavedStateHandle>) = state.value
private fun readFlagA(state: MutableState<Boolean>) = state.value
private fun readFlagB(state: MutableState<Boolean>) = state.value
fun readTextA(state: MutableState<String>) = state.value
private fun readFlagC(state: MutableState<Boolean>) = state.value
private fun writeFlagC(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun readFlagD(state: MutableState<Boolean>) = state.value
private fun writeFlagD(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun readFlagE(state: MutableState<Boolean>) = state.value
private fun writeFlagE(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
fun readFlagF(state: MutableState<Boolean>) = state.value
fun writeFlagF(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun readTextB(state: MutableState<String>) = state.value
private fun readTextC(state: MutableState<String>) = state.value
private fun readFlagG(state: MutableState<Boolean>) = state.value
private fun writeFlagG(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun readScanner(state: MutableState<LbBleScannerV2>) = state.value

// Dialog for an already bound device; its content keeps the font scale at 1.
@Composable
fun HaveBindDialog(
    deviceName: String,
    elderName: String,
    bindDevice: () -> Unit,
    cancel: () -> Unit,
    gotoCare: () -> Unit,
) {
    // An empty onDismissRequest means back presses and outside taps do not close the dialog; only
    // the callbacks, through state the caller owns, remove it.
    Dialog(
        onDismissRequest = {}
    ) {
        val currentDensity = LocalDensity.current
        CompositionLocalProvider(
            LocalDensity provides Density(
                density = currentDensity.density,
                fontScale = 1f
            )
        ) {
            // The content takes gotoCare before cancel, which is the reverse of this function's
            // parameter order.
            haveBindDialogContent(deviceName, elderName, bindDevice, gotoCare, cancel)
        }
    }
}

@Composable
private fun haveBindDialogPre() {
    XkAppTheme {
        // The trailing lambda fills gotoCare, after bindDevice and cancel.
        HaveBindDialog(deviceName = "deviceName", elderName = "elderName", {}, {}) {

        }
    }
}

@Composable
private fun WarningAlertDialogPreview() {
    // Uses the default sure text and empty callbacks.
    PasswordInputDialog("该门锁已被其他用户绑定，若您需要绑定，请输入绑定授权密码")
}

// 输入密码弹窗
// onCancel 点击取消按钮回调
// onSure 点击确定按钮回调，passwordInput为输入的密码
@Composable
fun PasswordInputDialog(
    message: String,
    sureText: String = "确定绑定",
    onCancel: () -> Unit = {},
    onSure: (passwordInput: String) -> Unit = {}
) {
    // Remembered outside the Dialog, so the typed text survives recompositions and is reset only
    // when this composable leaves composition.
    val passwordInput = remember { mutableStateOf("") }
    Dialog(
        onDismissRequest = {}
    ) {
        // 固定字体缩放比例为1
        CompositionLocalProvider(
            LocalDensity provides Density(LocalDensity.current.density, 1f),
        ) {
            PasswordInputDialogContent(message, passwordInput, onSure, onCancel, sureText)
        }
    }
}

/*
* 判断是否是床垫设备
* */
internal fun isMattressDevice(deviceType:Int?):Boolean{
    // A null type always gives false.
    return deviceType!=null && deviceType==LbDeviceType.DEVICE_TYPE_NB_AC
}

/*
* 处理当前设备支持的位置选择
* 不同的设备型号对应的位置选项有不一致的
* */
internal fun getPositionChoose(deviceType:Int?,deviceIterationNumber:String):List<String>{
    // Maps a type and iteration number to the list of allowed position codes. For example, NB_T
    // with "6" gives ["9","1"], NB_T with "4" gives ["6"], and a null or unlisted type matches no
    // branch and gives ["9"].
    return if (deviceType==LbDeviceType.DEVICE_TYPE_NB_T){//T系列设备
        when(deviceIterationNumber){
            "6","7"->{
                listOf("9","1")
            }
            "2","3"->{
                listOf("2")
            }
            else->{
                listOf("6")
            }
        }
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_A2){//A2设备
        listOf("9","1","2")
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_HOLDER){
        listOf("1")
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_AC){//床垫
        listOf("1")
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_TC){
        listOf("2")
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_AG
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_AT
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_WT1D
        || deviceType==LbDeviceType.DEVICE_TYPE_DS_WR
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_WR1D
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_I
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_WH
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_WR
        || deviceType==LbDeviceType.DEVICE_TYPE_NB_WT){
        listOf("0")
    } else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_AX){
        listOf("6")
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_AN){
        listOf("9","1","2","6")
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_NB_MC){
        if (deviceIterationNumber=="1"){
            listOf("9")
        }else{
            listOf("9")
        }
    }else if (deviceType==LbDeviceType.DEVICE_TYPE_CAMERA){//摄像头
        // A camera with iteration "2" gets ["1","6"]; every other camera gets ["9"].
        if (deviceIterationNumber=="2"){
            listOf("1","6")
        }else{
            listOf("9")
        }
    }else{
        listOf("9")
    }
}

@Composable
fun DeviceAndElderFragmentPre(){
    XkAppTheme {
    }
}
