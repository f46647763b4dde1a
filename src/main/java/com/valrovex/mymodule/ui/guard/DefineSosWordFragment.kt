/*
 * Runs the custom SOS keyword screen. It loads the devices that can start learning from
 * DefineSosViewModel. Each emission of the view model's startBlueScan flow goes through
 * beforeScan, which checks Bluetooth hardware, location before Android 12, permission and the
 * Bluetooth switch. If those pass, startBlueScan runs a timed BLE scan and the dialog is shown. A
 * failed check opens a system settings screen or the permission dialog, and that screen's result
 * callback runs beforeScan again before scanning. Scan results arrive in LbBleScannerV2 callbacks,
 * and a startStatus of 1 stops the scan and leaves the screen.
 */
package com.valrovex.mymodule.ui.guard

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.BlueToothUtils
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.util.PositionUtil
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.config.LbScannerFilter
import com.valrovex.library_device.util.LbBleScannerV2
import com.valrovex.mymodule.bean.response.StartLearningBean.DataBean
import com.valrovex.mymodule.viewModel.DefineSosViewModel
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus

/**
 * Ties view-model flows, permission state and two settings launchers to one LbBleScannerV2 held in
 * remember. Every scan start and stop below therefore acts on the same scanner instance for the
 * life of this composition.
 */
@Composable
fun DefineSosWordFragment(
    navController: NavHostController,
    viewModel: DefineSosViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    val list = viewModel.list.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)
    val chooseDevice = viewModel.deviceBean.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)
    val choose by chooseDevice
    // Holds device macs that the result callback compares with the first found device; a match
    // makes the screen close instead of only showing a hint.
    val errorList = viewModel.errorList
    // Survives configuration changes. It is set true whenever a scan starts and false once
    // learning starts, and is passed down to the dialog and list content.
    val showDialog = rememberSaveable {
        mutableStateOf(false)
    }
    val startStatus = viewModel.startStatus.collectAsState()
    // remember builds the scanner only once, so these callbacks keep the scope, navController and
    // errorList captured at the first composition.
    val scan = remember {
        mutableStateOf(
            LbBleScannerV2(
                context,
                {

                },
                {

                },
                {

                },
                {
                    // An empty list, or a first device whose mac is in errorList, posts a hint
                    // toast and pops back. Any other first device only posts a hint and the screen
                    // stays.
                    devices->
                    scope.catchLaunch {
                        if (devices.isNotEmpty()) {
                            val device = devices[0]
                            if (errorList.contains(device.mac)) {
                                EventBus.getDefault().post(EventBusDealToast("请您靠近您选择的设备，尝试获取设备信息"))
                                navController.popBackStack()
                            } else {
                                EventBus.getDefault().post(EventBusDealToast("请您靠近您选择的设备，尝试连接设备"))
                            }
                        } else {
                            EventBus.getDefault().post(EventBusDealToast("请您靠近您选择的设备，尝试连接设备"))
                            navController.popBackStack()
                        }
                    }
                },
                {
                    // With no device found this stops the scan and leaves the screen; once the
                    // chosen device is among those found, the scan stops and the keyword is sent
                    // to it over BLE.
                    scanner, devices->
                    scope.catchLaunch {
                        // scanning ended without any device found
                        if (devices.isEmpty()) {
                            scanner.stopScan()
                            EventBus.getDefault().post(EventBusDealToast("请您靠近您选择的设备，尝试连接设备"))
                            navController.popBackStack()
                        } else {
                            sosWordScanAction(devices, chooseDevice, scanner, context, errorList, navController, viewModel)
                        }
                    }
                }
            )
        )
    }
    // Becomes true only through the havePermission callback of XkRequestPermission; while it is
    // false, beforeScan stops at the permission step.
    val permission = rememberSaveable {
        mutableStateOf(false)
    }
    // Set true by beforeScan so the permission request dialog appears.
    val showPermission = rememberSaveable {
        mutableStateOf(false)
    }
    val status = remember { viewModel.requestStatus }
    // Loads the device list once per composition; retryNetRequest calls the same method.
    LaunchedEffect(Unit) {
        viewModel.getCanStartLearningList()
    }
    // Runs again whenever startStatus changes and does nothing for values other than 1. At 1 the
    // scan is stopped before the screen is popped.
    LaunchedEffect(key1 = startStatus.value) {
        if (startStatus.value==1){
            EventBus.getDefault().post(EventBusDealToast("请开始设置喊话报警关键词"))
            scan.value.stopScan()
            navController.popBackStack()
            showDialog.value = false

        }
    }

    //申请定位权限
    val requestPermissionList =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 on, scanning needs the nearby-device permissions. Earlier versions
            // need location and the legacy Bluetooth permission, which matches beforeScan checking
            // the location switch only below Android 12.
            listOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH
            )
        }
    // The texts for the permission dialog follow the same SDK split as the permission list.
    val title =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            "您需要去设置当中同意连接附近的设备权限"
        } else {
            "App需要请求您的定位和蓝牙权限，以便您正常使用设备升级，设备绑定等功能"
        }
    val content =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            "App缺少连接附近设备的权限，无法进行设备绑定，请到系统设置中授予权限"
        } else {
            "App缺少蓝牙、定位权限，无法进行设备绑定，请到系统设置中授予权限"
        }
    XkRequestPermission(
        showRequestDialog = showPermission,
        permissionList = requestPermissionList,
        questPermissionFirst =title,
        questPermissionEnd = content,
        havePermission = {
            permission.value = it

        }
    )
    //打开蓝牙设置界面
    val startForResult_setting =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Bluetooth has just been switched on. Both launchers are null, so a check
                    // that still fails cannot open a settings screen again from here; it can only
                    // toast or show the permission dialog.
                    if (!beforeScan(context,null
                        ,null,permission,showPermission)) {
                        startBlueScan(scan.value)
                        showDialog.value = true
                    }
                }
            })

    //打开定位设置界面
    val startForResult_location =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (PositionUtil.isLocationEnabled(context)) {
                    // Runs whatever the result code is, as long as location is now on. The
                    // Bluetooth launcher is passed so that a disabled adapter still leads to the
                    // enable prompt, but the location launcher is not.
                    if (!beforeScan(context,startForResult_setting
                        ,null,permission,showPermission)) {
                        startBlueScan(scan.value)
                        showDialog.value = true
                    }
                }
            })
    LaunchedEffect(Unit) {
        viewModel.startBlueScan.collectLatest {
            // A true result means a check failed and its settings screen or dialog is already
            // open, so this request ends here and the launcher callbacks above continue it.
            if (beforeScan(context, startForResult_setting, startForResult_location, permission, showPermission)) {
                return@collectLatest
            }
            startBlueScan(scan.value)
            showDialog.value = true
        }
    }

    // Passes the scanner, list and dialog state down, and forwards learning start, learning retry
    // and network retry to the view model.
    DefineSosWordFragmentContent(
        navController = navController,
        requestStatus = status.value,
        chooseDevice = choose,
        scan.value,
        list,
        showDialog,
        startStatus,
        startLearningAction = {
            viewModel.startLearning(it)
        },
        retryLearningAction = {
          viewModel.retryAction()
        },
        retryNetRequest = {
            viewModel.getCanStartLearningList()
        }
    )
}

/**
 * Wraps the dialog and device list in a top-bar scaffold whose back action pops the stack, inside
 * NetRequestView, which gets the request status and a retry that reloads the list.
 */
@Composable
private fun DefineSosWordFragmentContent(
  navController: NavHostController,
  requestStatus: NetWorkStatusEnum,
  chooseDevice: DataBean?,
  scan: LbBleScannerV2,
  deviceList: State<List<DataBean>>,
  showDialog: MutableState<Boolean>,
  startStatus: State<Int>,
  startLearningAction:(data : DataBean)-> Unit,
  retryLearningAction: () -> Unit,
  retryNetRequest: () -> Unit,
){
    ScaffoldWithTopBar(
        title = "自定义关键词设置",
        startCallBack = {
            navController.popBackStack()
        },
        ) {
        NetRequestView(
            navHostController = navController,
            status = requestStatus,
            retryAction = {
                retryNetRequest()
            }
        ) {
            DefineSosWordDialogAndList(
                showDialog,
                chooseDevice,
                startLearningAction,
                retryLearningAction,
                startStatus,
                scan,
                deviceList
            )

        }
    }
}

/**
 * Returns true when scanning must not start yet and false when every check passes. The checks stop
 * at the first failure, in this order: Bluetooth hardware, location switch below Android 12,
 * permission flag, Bluetooth switch. For example, on Android 11 with both location and Bluetooth
 * off, only the location settings screen opens. The Bluetooth prompt comes later from that
 * screen's result callback.
 */
internal fun beforeScan(
    context:Context,
    startForResult_setting:ManagedActivityResultLauncher<Intent, ActivityResult>?,
    startForResult_location:ManagedActivityResultLauncher<Intent, ActivityResult>?,
    permission:MutableState<Boolean>,
    showPermission:MutableState<Boolean>,
):Boolean{
    val check = BlueToothUtils.isBluetoothValid(context)
    val open = BlueToothUtils.isBluetoothEnable(context)
    //检查是否支持蓝牙设备
    if (!check) {
        EventBus.getDefault().post(EventBusDealToast("蓝牙模块异常，未监测到蓝牙组件"))
        return true
    }

    // A null location launcher skips the settings screen but still returns true, so the caller
    // does not scan.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&!PositionUtil.isLocationEnabled(context)) {
        startForResult_location?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        return true
    }

    // Permission comes before the Bluetooth switch, so the enable request is launched only after
    // permission is granted.
    if (!permission.value) {
        showPermission.value = true
        return true

    }
    if (!open) {
        startForResult_setting?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        return true
    }
    return false
}

/**
 * Builds one filter for DEVICE_TYPE_NB_T with an extra array of "6" and "7" and one for
 * DEVICE_TYPE_NB_TC without it. It then scans for both types in a single timed scan with the value
 * 10000.
 */
internal fun startBlueScan(scan: LbBleScannerV2){
    //开始蓝牙扫描
    val nbT = LbScannerFilter(LbDeviceType.DEVICE_TYPE_NB_T, false, false, 0, 25, false, arrayOf("6","7"))
    val bs = LbScannerFilter(LbDeviceType.DEVICE_TYPE_NB_TC, false, false, 0, 25, false)
    scan.startScanForTiming(listOf(nbT,bs), 10000)
}

@Preview
@Composable
fun DeviceDefineSosWordFragmentPre2() {
    XkAppTheme {
    }
}
