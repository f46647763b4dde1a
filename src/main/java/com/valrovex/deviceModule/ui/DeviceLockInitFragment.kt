/*
 * Builds the Compose UI for binding a device over Bluetooth: a top-bar scaffold whose back action
 * pops the navigation stack, and scanning content that asks for runtime permissions before running
 * one automatic scan. The permission dialog writes into havePermission, which keys the effect that
 * calls beforeScanPublic and, when that returns false, startBlueScanPublic with the remembered
 * scanner. Scanner callbacks set scanStatus to SCAN and later SCANOVER, replace scanList with at
 * most 100 devices after the optional filter, and keep chooseMac holding a device MAC or an empty
 * string.
 */
package com.valrovex.deviceModule.ui

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.deviceModule.bean.ScanStatusEnum
import com.valrovex.deviceModule.viewModel.DeviceLockInitViewModel
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.util.LbBleScannerV2

@Composable
fun DeviceLockInitFragment(
    navController: NavHostController,
    scanDevType: Int,
    scanDevIterationNumber: String,
    viewModel: DeviceLockInitViewModel = hiltViewModel()
) {

}

@Composable
private fun DeviceLockInitState(
    controller: NavHostController,
    haveTitle: Boolean = true
) {
    // The title bar and its back action are composed only when haveTitle is true; otherwise this
    // composable shows nothing.
    if (haveTitle) {
        ScaffoldWithTopBar(
            title = "设备绑定",
            startCallBack = {
                controller.popBackStack()
            }
        ) {
        }
    }

}

/**
 * scanStatus, scanList and chooseMac belong to the caller and are only written here, so the caller
 * reads scan progress and the current selection from them.
 */
@Composable
private fun DeviceLockContent(
    scanDevType: Int = -1,
    scanDevIterationNumber: String = "0",
    scanStatus: MutableState<ScanStatusEnum>,
    scanList: MutableState<List<LbDevice>>,
    deviceFiler: ((List<LbDevice>) -> List<LbDevice>)? = null,
    chooseMac: MutableState<String>
) {
    val context = LocalContext.current

    // Both permission flags are saveable, so the grant result and the dialog flag survive
    // configuration changes.
    val havePermission = rememberSaveable {
        mutableStateOf(false)
    }
    val needPermission = rememberSaveable {
        mutableStateOf(true)
    }

    // The scanner is built once per composition entry, and its lambdas capture the deviceFiler
    // passed at that moment, so a different filter passed later is not applied to results.
    val scan = remember {
        mutableStateOf(
            LbBleScannerV2(context, {
                scanStatus.value = ScanStatusEnum.SCAN
            }, {
            }, {
                LogUtil.e(it)
            }, {
                LogUtil.d("扫描的结果是${Gson().toJson(it)}")
                // The list is cut to its first 100 entries before the filter runs, so the filter
                // never sees more than 100. With 150 devices found, subList(0, 100) keeps the
                // first 100, and with 40 found, all 40 are kept.
                scanList.value =
                    deviceFiler?.invoke(ArrayList<LbDevice>().apply {
                        addAll(it.subList(0, if (it.size > 100) 100 else it.size))
                    }) ?: ArrayList<LbDevice>().apply {
                        addAll(it.subList(0, if (it.size > 100) 100 else it.size))
                    }
                // When the scan finishes, the selection is reset to the first remaining device, or
                // to an empty string if the filtered list is empty.
                chooseMac.value = scanList.value.firstOrNull()?.mac ?: ""
                scanStatus.value = ScanStatusEnum.SCANOVER
            }, { _, devices ->
                scanList.value = deviceFiler?.invoke(ArrayList<LbDevice>().apply {
                    addAll(devices.subList(0, if (devices.size > 100) 100 else devices.size))
                }) ?: ArrayList<LbDevice>().apply {
                    addAll(devices.subList(0, if (devices.size > 100) 100 else devices.size))
                }
                // Interim updates only fill an empty selection, so a MAC that is already chosen
                // stays set as later batches arrive.
                if (chooseMac.value.isBlank()) {
                    chooseMac.value = scanList.value.firstOrNull()?.mac ?: ""
                }
            })
        )
    }



    // From API 31 (S), the nearby-device permissions replace the location and legacy Bluetooth
    // permissions that older versions request.
    val permissionList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        listOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
        )
    } else {
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH,
        )
    }

    // Both messages use the same API split: this one is the first request text, and the next one
    // is shown after a denial.
    val permissionListStr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        "您需要去设置当中同意连接附近的设备权限"
    } else {
        "App需要请求您的定位和蓝牙权限，以便您正常使用设备升级，设备绑定等功能"
    }

    val permissionListStrDenied = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        "App缺少连接附近设备的权限，无法进行设备绑定，请到系统设置中授予权限"
    } else {
        "App缺少蓝牙、定位权限，无法进行设备绑定，请到系统设置中授予权限"
    }

    //获取权限
    XkRequestPermission(
        showRequestDialog = needPermission,
        permissionList = permissionList,
        questPermissionFirst = permissionListStr,
        questPermissionEnd = permissionListStrDenied
    ) {
        // The Boolean result is stored in havePermission, which restarts the LaunchedEffect below.
        havePermission.value = it
    }


    val startActivityForResult =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            // A scan starts from this result only when the activity returns RESULT_OK and
            // beforeScanPublic returns false. Both launcher arguments are null here.
            if (it.resultCode == Activity.RESULT_OK) {
                //判断位置和蓝牙
                if (beforeScanPublic(
                        context,
                        null,
                        null,
                        havePermission,
                        needPermission,
                    )
                ) return@rememberLauncherForActivityResult
                startBlueScanPublic(scan.value, scanDevType, scanDevIterationNumber)
            }
        }

    val startActivityForLocation =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                //判断位置和蓝牙
                if (beforeScanPublic(
                        context,
                        startActivityForResult,
                        null,
                        havePermission,
                        needPermission,
                    )
                ) return@rememberLauncherForActivityResult
                startBlueScanPublic(scan.value, scanDevType, scanDevIterationNumber)
            }
        }


    val isFirst = rememberSaveable {
        mutableStateOf(true)
    }
    // The key is the permission value, so this runs when the content enters composition and
    // again once the permission is granted. The saveable isFirst flag limits it to one automatic
    // scan, even after recreation.
    LaunchedEffect(key1 = havePermission.value) {
        //判断是否可以蓝牙扫描
        if (havePermission.value && scanDevType < 0 && isFirst.value) {
            // Only a negative scanDevType, such as the default -1, triggers the automatic scan.
            // The flag is cleared before the pre-scan check, so even if beforeScanPublic stops
            // this attempt, no further automatic scan follows; later scans come only from the
            // launcher results.
            isFirst.value = false
            //判断位置和蓝牙
            if (beforeScanPublic(
                    context,
                    startActivityForResult,
                    null,
                    havePermission,
                    needPermission,
                )
            ) return@LaunchedEffect
            startBlueScanPublic(scan.value, scanDevType, scanDevIterationNumber)
        }
    }



}
