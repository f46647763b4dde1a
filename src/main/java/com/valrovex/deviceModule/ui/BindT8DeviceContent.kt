/*
 * Builds the Compose screen for binding a device over Bluetooth. It shows a header layout and a
 * pair-result dialog picked from a shared three-state flag. It also holds a pager the user cannot
 * swipe, plus tip and start dialogs driven by local state. Most inputs are MutableState objects
 * owned by the caller, so reading them here recomposes this screen when they change. A Bluetooth
 * scanner is created once and kept in remembered state, and a permission list chosen by Android
 * version is handed to XkRequestPermission, whose callback stores the grant in havePermission.
 */
package com.valrovex.deviceModule.ui

import android.Manifest
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.DefineStartDialog
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import com.valrovex.deviceModule.viewModel.BindT8ViewModel
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.util.LbBleScannerV2
import com.valrovex.library_device.util.LbBleTask
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * lbBleTask and showPairResult arrive wrapped in Ref.ObjectRef, so each read goes through .element
 * and uses whichever MutableState the ref holds at that recomposition.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BindT8DeviceContent(
    context: Context,
    viewModel: BindT8ViewModel,
    devicePositionState: MutableState<String>,
    deviceList: MutableState<List<BindGetawayDeviceBean>>,
    deviceTypeState: MutableIntState,
    pagerState: PagerState,
    lbBleTask: Ref.ObjectRef<MutableState<LbBleTask>>,
    deviceIterationNumberState: MutableState<String?>,
    requestState: MutableState<NetWorkStatusEnum>,
    showPairResult: Ref.ObjectRef<MutableState<Boolean?>>,
    clickTimes: MutableState<Int>,
    pairBackStringState: MutableState<String>,
    navHostController: NavHostController,
    scope: CoroutineScope
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ConstraintLayout(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 15.dp)
        ) {
        }

        // Keyed on the network status value, so the effect restarts, cancelling its previous run,
        // each time requestState changes.
        LaunchedEffect(requestState.value) {
        }

        // 配对结果：false 为错误页面，true 为成功弹窗，null 不显示
        when (showPairResult.element.value) {
            false -> {
                // Runs on every recomposition while the flag stays false, so the log can repeat.
                Log.d("Bind433DeviceActivity", "错误页面")
                // The empty onDismissRequest means a back press or outside tap does not close this
                // dialog; it goes away only when showPairResult changes.
                Dialog(onDismissRequest = {}) {
                }
            }
            true -> {
                // Receives the state object itself rather than its current value.
                RightDialog(showPairResult.element) {
                }
            }
            else -> {}
        }

        // Keyed on Unit, so it runs once when the screen enters composition and onDispose runs
        // once when it leaves.
        DisposableEffect(Unit) {
            onDispose { }
        }

        // With userScrollEnabled false, pages change only through calls on pagerState.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = false
        ) {
        }

        // Passed to DefineStartDialog as the state object, so that dialog reads the live count.
        val startDialogCount = remember { mutableStateOf(0) }
        val showDefineStartDialog = remember { mutableStateOf(false) }
        var showTipDialog by remember { mutableStateOf(false) }

        // The positive action clears showTipDialog, so the dialog is removed on the next
        // recomposition.
        if (showTipDialog) {
            TipDialog(
                title = "温馨提示",
                positiveText = "我知道了",
                positiveAction = { showTipDialog = false }
            ) {
            }
        }

        // 蓝牙扫描器实例
        val lbBleScannerHolder = remember {
            // remember keeps one scanner across recompositions, built with the context from the
            // first composition; it is not saveable, so a configuration change creates a new one.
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
                    },
                    { _, _ ->
                    },
                ))
        }

        // rememberSaveable keeps these flags across configuration changes, such as a rotation,
        // unlike the plain remember values above.
        val havePermission = rememberSaveable {
            mutableStateOf(false)
        }
        val needPermission = rememberSaveable {
            mutableStateOf(false)
        }

        if (showDefineStartDialog.value) {
            // A null iteration number falls back to an empty string before the short name is
            // built.
            DefineStartDialog(LbDeviceProperty.getDeviceNameShort(
                deviceTypeState.intValue,
                deviceIterationNumberState.value ?: "",
            ), {

            }, {

            }, {

            }, {

            }, startDialogCount)
        }

        // Rebuilt on every recomposition, so the list never gains duplicate entries.
        val androidLocationList: MutableList<String> = mutableListOf()

        // From Android 12 (API 31) Bluetooth scanning and connecting have their own runtime
        // permissions; older versions need location permission to scan for BLE devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 蓝牙扫描及连接权限
            androidLocationList.add(Manifest.permission.BLUETOOTH_SCAN)
            androidLocationList.add(Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            androidLocationList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            androidLocationList.add(Manifest.permission.ACCESS_FINE_LOCATION)
            androidLocationList.add(Manifest.permission.BLUETOOTH)
        }

        // 请求蓝牙、定位权限
        XkRequestPermission(
            needPermission,
            androidLocationList,
            ((if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                "您需要去设置当中同意连接附近的设备权限"
            } else {
                "App需要请求您的定位和蓝牙权限，以便您正常使用设备升级，设备绑定等功能"
            })),
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                "App缺少连接附近设备的权限，无法进行设备绑定，请到系统设置中授予权限"
            } else {
                "App缺少蓝牙、定位权限，无法进行设备绑定，请到系统设置中授予权限"
            }
        ) {

            // Stores the grant result reported by the permission request.
            havePermission.value = it

        }

        // Both launchers are registered on every composition without conditions, as
        // rememberLauncherForActivityResult requires.
        val startActivityForResult = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->

        }

        val startActivityForLocation = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->

        }

        // This scope is cancelled when the screen leaves composition, unlike the scope passed in
        // by the caller.
        val coroutineScope = rememberCoroutineScope()

        DisposableEffect(Unit) {
            onDispose { }
        }
    }
}
