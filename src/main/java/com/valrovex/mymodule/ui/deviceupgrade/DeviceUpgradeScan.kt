/*
 * Runs the Bluetooth scan screen of a device upgrade. Screen state comes from the Hilt-provided
 * ScanDeviceViewModel's state holder, and every user action goes back to it as a ScanDeviceIntent.
 * One-shot events are collected in a LaunchedEffect. The order is: a permission check on first
 * composition, a permission prompt while permissionContentState is Show, and optionally a system
 * Bluetooth-enable activity whose result is fed back. After that, a pre-scan check either leaves
 * the screen or starts Scan. A Scanned event publishes the device list on EmoBus and then hands
 * control to onDeviceScanned.
 */
package com.valrovex.mymodule.ui.deviceupgrade

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.qhplus.emo.core.EmoBus
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.GifImage
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.util.BlueToothUtils
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.normal.UpgradeDeviceType
import com.valrovex.mymodule.stateholder.deviceupgrade.EmptyDeviceContentState
import com.valrovex.mymodule.stateholder.deviceupgrade.PermissionContentState
import com.valrovex.mymodule.stateholder.deviceupgrade.ScanDeviceEvent
import com.valrovex.mymodule.stateholder.deviceupgrade.ScanDeviceIntent
import com.valrovex.mymodule.stateholder.deviceupgrade.ScanDeviceState
import com.valrovex.mymodule.ui.view.NoDevicesDialog
import com.valrovex.mymodule.viewModel.deviceupgrade.DeviceUpgradeEmoEvent
import com.valrovex.mymodule.viewModel.deviceupgrade.ScanDeviceViewModel
import kotlinx.coroutines.flow.first

/********************
 * @Description: 蓝牙扫描
 ********************/

@Composable
fun DeviceUpgradeScan(
    upgradeDeviceType: UpgradeDeviceType,
    deviceType: Int = -1,
    deviceCategory: Int = -1,
    deviceIterationNumber: String = "",
    onBack: () -> Unit = {},
    onDeviceScanned: () -> Unit = {}
) {
    // The state, the action function and the event flow all come from the same
    // scanDeviceStateHolder, so what is rendered and what is sent stay on one object.
    val deviceUpgradeScanViewModel = hiltViewModel<ScanDeviceViewModel>()
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen shows the latest state again when it returns to the foreground.
    val uiState by deviceUpgradeScanViewModel.scanDeviceStateHolder.screenState.collectAsStateWithLifecycle()
    // action is a function taking a ScanDeviceIntent; every button, callback and permission result
    // on this screen goes through it.
    val uiIntent = deviceUpgradeScanViewModel.scanDeviceStateHolder.action

    // System back sends CancelScan before onBack. The top bar, the cancel button and the dialog's
    // cancel use the same order.
    BackHandler {
        uiIntent(ScanDeviceIntent.CancelScan)
        onBack()
    }

    // The launcher is registered during composition, so it exists before any OpenBlueTooth event
    // can call launch on it.
    val openBluetoothLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK counts as success. Any other result code, including the user
            // dismissing the prompt, is reported as false.
            if (it.resultCode == Activity.RESULT_OK) {
                uiIntent(ScanDeviceIntent.OpenBluetoothResult(true))
            } else {
                uiIntent(ScanDeviceIntent.OpenBluetoothResult(false))
            }
        }

    val flow = deviceUpgradeScanViewModel.scanDeviceStateHolder.event

    // 页面初始化直接申请权限
    LaunchedEffect(key1 = Unit, block = {
        uiIntent(ScanDeviceIntent.CheckPermission)
    })

    // The current View is captured here because emoToast is called from inside the coroutine,
    // where composition locals cannot be read.
    val view = LocalView.current
    // The effect is keyed on the flow instance, so collection restarts only if the holder exposes
    // a different flow. Events are handled one at a time, in this coroutine.
    LaunchedEffect(key1 = flow) {
        flow.collect {
            when (it) {
                is ScanDeviceEvent.ShowToast -> {
                    emoToast(view, it.msg)
                }

                is ScanDeviceEvent.OpenBlueTooth -> {
                    // The result of this activity comes back through openBluetoothLauncher's
                    // callback as OpenBluetoothResult.
                    openBluetoothLauncher.launch(BlueToothUtils.openBleIntent())
                }

                is ScanDeviceEvent.PreScanCheckResult -> {
                    // A failed check leaves the screen without sending CancelScan, unlike the
                    // user-driven exits.
                    if (!it.pass) {
                        onBack()
                    } else {
                        // deviceType keeps its default of -1 when the caller passes none. In that
                        // case first() suspends until EmoBus delivers a CurrentScanItem, and no
                        // other event is handled meanwhile. With an explicit type such as 3, the
                        // item is null and Scan relies on the type and iteration number.
                        val currentScanItem = if (deviceType == -1) {
                            EmoBus.default.flowOf(DeviceUpgradeEmoEvent.CurrentScanItem::class.java).first().item
                        } else {
                            null
                        }
                        uiIntent(
                            ScanDeviceIntent.Scan(
                                currentScanItem,
                                deviceType,
                                deviceIterationNumber
                            )
                        )
                    }
                }

                is ScanDeviceEvent.Scanned -> {
                    // The list is emitted on the bus before onDeviceScanned runs, so whatever that
                    // callback shows next can already read it.
                    EmoBus.default.emit(
                        DeviceUpgradeEmoEvent.ScannedDevices::class.java,
                        DeviceUpgradeEmoEvent.ScannedDevices(it.list)
                    )
                    onDeviceScanned()
                }
            }
        }
    }

    // The title is the upgrade type's title followed by the word for upgrade. The start (back)
    // button cancels the scan exactly as system back does.
    ScaffoldWithTopBar(
        title = upgradeDeviceType.title + "升级",
        startCallBack = {
            uiIntent(ScanDeviceIntent.CancelScan)
            onBack()
        }
    ) {
        // The state is copied into a local val so the when branches can smart-cast it to Show and
        // read its fields.
        when (val currentUiState = uiState) {
            is ScanDeviceState.Dismiss -> {

            }

            is ScanDeviceState.Show -> {
                // countDownTime comes from the Show state, so the seconds shown change only when
                // the view model emits a new state.
                ScanningContent(
                    upgradeDeviceType = upgradeDeviceType,
                    countDownTime = currentUiState.countDownTime,
                    deviceCategory = deviceCategory,
                    deviceIterationNumber = deviceIterationNumber,
                    onCancelClick = {
                        uiIntent(ScanDeviceIntent.CancelScan)
                        onBack()
                    }
                )

                // The dialog is always composed and visibility comes only from the flag. Retry
                // sends ReScan and keeps the screen, while cancel leaves it.
                NoDevicesDialog(
                    showDialog = currentUiState.emptyDeviceContentState is EmptyDeviceContentState.Show,
                    onRetry = {
                        uiIntent(ScanDeviceIntent.ReScan)
                    },
                    onCancel = {
                        uiIntent(ScanDeviceIntent.CancelScan)
                        onBack()
                    }
                )

                when (currentUiState.permissionContentState) {
                    is PermissionContentState.Show -> {
                        // This flag is remembered only while the Show branch stays in composition.
                        // If the branch leaves and comes back, it starts at true again.
                        val show = remember { mutableStateOf(true) }
                        // From Android 12 (S), scanning and connecting need BLUETOOTH_SCAN and
                        // BLUETOOTH_CONNECT. Older versions request location plus BLUETOOTH
                        // instead.
                        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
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
                        // The rationale title and message follow the same version split, so the
                        // wording matches the permissions actually requested.
                        val rationaleTitle =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                "您需要去设置当中同意连接附近的设备权限"
                            } else {
                                "App需要请求您的定位和蓝牙权限，以便您正常使用设备升级，设备绑定等功能"
                            }
                        val rationaleMsg =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                "App缺少连接附近设备的权限，无法进行设备绑定，请到系统设置中授予权限"
                            } else {
                                "App缺少蓝牙、定位权限，无法进行设备绑定，请到系统设置中授予权限"
                            }

                        XkRequestPermission(
                            show,
                            permissions,
                            rationaleTitle,
                            rationaleMsg
                        ) {
                            // Only a grant is reported. A denial sends no intent, so the view
                            // model receives nothing from a refusal.
                            if (it) {
                                uiIntent(ScanDeviceIntent.PermissionResult(true))
                            }
                        }
                    }

                    is PermissionContentState.Dismiss -> {

                    }
                }
            }
        }

    }
}

/**
 * Draws the scanning body: a guide GIF chosen by deviceCategory and, for some categories,
 * deviceIterationNumber, then hint text with the countdown and a cancel button. Example: category
 * NB_TC with iteration "0" shows the a3 GIF, and any other iteration shows tc2. NB_T with "6"
 * shows t6, otherwise t7. Any unmatched category, including the default -1, falls through to the
 * wearable GIF.
 */
@Composable
private fun ScanningContent(
    upgradeDeviceType: UpgradeDeviceType,
    countDownTime: Int,
    deviceCategory: Int,
    deviceIterationNumber: String,
    onCancelClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(60.dp))

        // The categories are compared one after another, so only the first matching branch draws a
        // GIF.
        if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AC) {
            GifImage(resId = R.mipmap.gif_ac_device_scan_guide)
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_TC) {
            // The iteration number is compared as a string, so "0" matches but "00" or " 0" fall
            // to the tc2 GIF.
            if (deviceIterationNumber == "0") {
                GifImage(
                    resId = R.mipmap.gif_a3_device_scan_guide
                )
            } else {
                GifImage(
                    resId = R.mipmap.gif_tc2_device_scan_guide
                )
            }
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T) {
            if (deviceIterationNumber == "6") {
                GifImage(
                    resId = R.mipmap.gif_t6_device_scan_guide
                )
            } else  {
                GifImage(
                    resId = R.mipmap.gif_t7_device_scan_guide
                )
            }
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_A2) {
            GifImage(
                resId = R.mipmap.gif_a3_device_scan_guide
            )
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AN) {
            GifImage(
                resId = R.mipmap.gif_button_device_scan_guide
            )
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT) {
            GifImage(
                resId = R.mipmap.gif_wt2_device_scan_guide
            )
        } else {
            GifImage(
                resId = R.mipmap.gif_wearable_device_scan_guide
            )
        }

        Spacer(modifier = Modifier.height(22.dp))

        Text(
            text = "将手机尽量靠近需要升级的设备",
            color = Color(0xFF333333),
            fontSize = 14.sp
        )

        Spacer(modifier = Modifier.height(10.dp))

        // A countDownTime of 15 renders as "...(15S)".
        Text(
            text = "正在检测可用设备...(${countDownTime}S)",
            color = Color(0xFF8B8B8B),
            fontSize = 12.sp
        )

        Spacer(modifier = Modifier.height(30.dp))

        // The button has a fixed 250 by 48 dp size with a 1 dp purple80 border. It only forwards
        // the click to onCancelClick.
        OutlinedButton(
            onClick = { onCancelClick() },
            modifier = Modifier.size(250.dp, 48.dp),
            border = BorderStroke(1.dp, purple80)
        ) {
            Text(
                text = "取消升级",
                color = Color.Black,
                fontSize = 14.sp
            )
        }
    }
}

@Preview
@Composable
private fun DeviceUpgradeScanPreview() {
    // The preview passes only the upgrade type, so every other parameter keeps its default and the
    // category of -1 selects the wearable GIF.
    DeviceUpgradeScan(UpgradeDeviceType.WEARABLE_DEVICE)
}
