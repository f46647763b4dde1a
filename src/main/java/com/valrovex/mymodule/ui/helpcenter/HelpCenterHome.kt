/*
 * Builds the help center screen: navigation rows, an app log upload row, a row that starts a
 * Bluetooth LE scan for broadcast log upload, and a row showing the JPush registration ID. User
 * actions go to the Hilt view model as HelpCenterHomeIntent values, and the view model answers
 * through its event flow with toasts or upload status changes for a single shared tip. Every scan
 * start first passes through beforeScan, which may open a system screen, and the two activity
 * result launchers re-run beforeScan when that screen returns, so scanning starts only once
 * Bluetooth hardware, location (below Android 12), permission and the Bluetooth switch all check
 * out. The scan callback is stopped when the composable leaves composition.
 */
package com.valrovex.mymodule.ui.helpcenter

import com.valrovex.mymodule.viewModel.helpcenter.UploadAppLogsStatus
import cn.qhplus.emo.modal.emoToast
import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.tip.XkTipStatus
import com.valrovex.basemodule.baseui.tip.xkTip
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.BlueToothUtils
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.util.PositionUtil
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeEvent
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeIntent
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@Composable
fun HelpCenterHome(onBack: () -> Unit = {}, onGotoFindDevices: () -> Unit = {}, onGotoUseIntroduction: () -> Unit = {}, onGotoFAQ: () -> Unit = {}, onGotoNotificationRecord: () -> Unit = {}, onGotoSoftwareVersion: () -> Unit = {}, onGotoUploadDeviceLogs: () -> Unit = {}) {
    //1.状态提升
    val viewModel: HelpCenterHomeViewModel = hiltViewModel()
    // Collected with the lifecycle owner, so updates are only taken while the screen is at least
    // started; the registerID shown at the bottom comes from this state.
    val stateSaved = viewModel.screenState.collectAsStateWithLifecycle(LocalLifecycleOwner.current)
    val action: (HelpCenterHomeIntent) -> Unit = viewModel.action
    val eventState = viewModel.event

    //2.副作用
    val view = LocalView.current
    // One flow backs the tip for the whole screen: the event handler swaps the status by writing
    // flow.value instead of building a new tip. The initial value is the only status that carries
    // an icon.
    val flow = remember {
        MutableStateFlow<XkTipStatus>(
            XkTipStatus.Loading(
                "上传中...", R.mipmap.img_refresh_loading
            )
        )
    }
    val tip =
        remember { view.xkTip(status = flow) }

    // Dismisses the tip when the screen leaves, so a loading tip cannot stay on the window
    // afterwards.
    DisposableEffect(Unit) {
        onDispose {
            tip.dismiss()
        }
    }
    // Keyed on Unit, so the register ID request and the event collection run once per entry into
    // composition. The ID is requested before collecting, and collection then suspends here until
    // the screen leaves.
    LaunchedEffect(Unit) {
        action(HelpCenterHomeIntent.GetRegisterID)
        eventState.collect { event ->
            when (event) {
                is HelpCenterHomeEvent.ShowToast -> view.emoToast(event.msg)
                is HelpCenterHomeEvent.ShowDialog -> {
                    // Each upload status maps to one tip status, so a new status replaces the
                    // shown text rather than stacking tips.
                    flow.value = when (event.uploadAppLogsStatus) {
                        UploadAppLogsStatus.ScanLoading -> XkTipStatus.Loading("扫描中...")
                        UploadAppLogsStatus.Loading -> XkTipStatus.Loading("上传中...")
                        UploadAppLogsStatus.Done -> XkTipStatus.Done("上传成功")
                        UploadAppLogsStatus.Error -> XkTipStatus.Error("上传失败")
                    }
                    tip.show()
                }
            }
        }
    }

    val title = "帮助中心"
    ScaffoldWithTopBar(title = title, startCallBack = onBack) {
        val scope = rememberCoroutineScope()
        val view = LocalView.current
        Column(modifier = Modifier.background(Color.White).verticalScroll(rememberScrollState())) {
            // 查找设备
            GoToPageItem("查找设备", onGotoFindDevices)
            // When this flag is set, the usage notes, FAQ and notification record rows are hidden;
            // the other rows always show.
            if (!ConstantUtil.customDingzhi) {
                // 使用须知
                GoToPageItem("使用须知", onGotoUseIntroduction)
                // 常见问题及回答
                GoToPageItem("常见问题及回答", onGotoFAQ)
                // 通知记录
                GoToPageItem("通知记录", onGotoNotificationRecord)
            }
            // 软件版本
            GoToPageItem("软件版本", onGotoSoftwareVersion)
            // 上传App日志
            GoToPageItem("上传App日志") { action(HelpCenterHomeIntent.UploadAppLogs) }
            // 上传设备日志
            GoToPageItem("上传设备日志", onGotoUploadDeviceLogs)
            // 广播日志上传
            val context = LocalContext.current
            // Scans started from the launchers and click handlers run in this scope, so they are
            // cancelled when the screen leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // Remembered so the same instance is given to the scan start and to stopScan, which
            // identifies the scan by its callback.
            // Results are written to the view model's scan log through this composition scope, so
            // results that arrive after the screen leaves are dropped.
            val scanCallback = remember { HelpCenterScanCallback(coroutineScope, viewModel) }
            val bluetoothAdapter = remember{(context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter}
            DisposableEffect(Unit) {
                onDispose {
                    // stopScan is only attempted while Bluetooth is on; with it off there is no
                    // running scan to stop and the LE scanner may be unavailable.
                    if (BlueToothUtils.isBluetoothEnable(context)) {
                        bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)
                    }
                }
            }
            // 权限是否已经授予
            val havePermission = rememberSaveable { mutableStateOf(false) }
            // 页面显示权限请求提示
            val needPermission = rememberSaveable { mutableStateOf(false) }

            // Android 12 and newer scan with the nearby devices permissions; older versions need
            // location permissions plus BLUETOOTH to receive scan results.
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
            val request =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) "您需要去设置当中同意连接附近的设备权限"
                else "App需要请求您的定位和蓝牙权限，以便您正常使用设备升级，设备绑定等功能"
            val missing =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) "App缺少连接附近设备的权限，无法进行设备绑定，请到系统设置中授予权限"
                else "App缺少蓝牙、定位权限，无法进行设备绑定，请到系统设置中授予权限"
            val onPermissionsResult: (Boolean) -> Unit = {
                //这里面是内容已经更新
                havePermission.value = it
            }
            // Receives needPermission, which beforeScan sets to true when permission is missing,
            // and reports the outcome through onPermissionsResult into havePermission.
            XkRequestPermission(needPermission, permissions, request, missing, onPermissionsResult)
            // Runs after the system enable-Bluetooth prompt. Only RESULT_OK re-checks; beforeScan
            // gets no launchers here, so if something is still missing it cannot open another
            // system screen from this path and no scan starts.
            val enableBluetoothLauncher =
                rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                    if (result.resultCode == Activity.RESULT_OK &&
                        !beforeScan(context, null, null, havePermission, needPermission)
                    ) {
                        coroutineScope.launch {
                            viewModel.startScan(bluetoothAdapter, scanCallback)
                        }
                    }
                }
            // The result code is ignored; the real location and Bluetooth state is re-checked
            // instead. The Bluetooth launcher is passed on but the location one is not, so
            // returning with location still off does not reopen settings in a loop.
            val locationSettingsLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult(),
            ) { _ ->
                if (!beforeScan(context, enableBluetoothLauncher, null, havePermission, needPermission)) {
                    coroutineScope.launch {
                        viewModel.startScan(bluetoothAdapter, scanCallback)
                    }
                }
            }

            // havePermission starts false unless restored from saved state, so a scan starts
            // automatically only when permission was already recorded, for example after a
            // configuration change.
            LaunchedEffect(Unit) { // 2. 应用启动时检查初始状态
                if (havePermission.value &&
                    !beforeScan(context, enableBluetoothLauncher, locationSettingsLauncher, havePermission, needPermission)
                ) {
                    coroutineScope.launch {
                        viewModel.startScan(bluetoothAdapter, scanCallback)
                    }
                }
            }
            // Example on Android 11 with location and Bluetooth off and permission held: the click
            // opens location settings; on return the location launcher sees Bluetooth off and
            // opens the enable prompt; after OK the Bluetooth launcher finds everything ready and
            // starts the scan.
            GoToPageItem("广播日志上传") {
                // 1. 定位权限检查
                if (!beforeScan(context, enableBluetoothLauncher, locationSettingsLauncher, havePermission, needPermission)) {
                    coroutineScope.launch {
                        viewModel.startScan(bluetoothAdapter, scanCallback)
                    }
                }
            }
            // 极光设备ID
            JPushDeviceID(registerID = stateSaved.value.registerID, onClick = { action(HelpCenterHomeIntent.CopyRegisterID) })
        }
    }
}
//检查定位+蓝牙开关+权限的方法，封装一下
private fun beforeScan(
    context: Context,
    enableBluetoothLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    locationSettingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    havePermission: MutableState<Boolean>,
    needPermission: MutableState<Boolean>
): Boolean {
    // Returns true when it has blocked the scan and taken some step instead (toast, system screen
    // or permission request), and false only when scanning may start. Checks run in a fixed order
    // so the user is led through one missing piece at a time.
    val bluetoothValid = BlueToothUtils.isBluetoothValid(context)
    val bluetoothEnable = BlueToothUtils.isBluetoothEnable(context)
    if (!bluetoothValid) {
        EventBus.getDefault().post(EventBusDealToast("蓝牙模块异常，未监测到蓝牙组件"))
        return true
    }
    // Location services are only required below Android 12, matching the location based permission
    // list used there.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !PositionUtil.isLocationEnabled(context)) {
        val locationSettingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // With a null launcher the check still returns true without opening anything, which is how
        // the launcher callbacks avoid reopening screens.
        locationSettingsLauncher?.launch(locationSettingsIntent)
        return true
    }
    // Enabling is only requested once permission is held, since on Android 12 and newer the enable
    // request itself needs BLUETOOTH_CONNECT; without permission control falls through to the
    // permission request below.
    if (!bluetoothEnable && havePermission.value) {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        enableBluetoothLauncher?.launch(enableBtIntent)
        return true
    }
    if (!havePermission.value) {
        needPermission.value = true
        return true
    }
    return false
}

/**
 * The whole row is the debounced click target, so fast repeat taps do not fire the navigation or
 * upload twice; each row is followed by a thin divider.
 */
@Composable
private fun GoToPageItem(title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable { onClick() }
            .padding(15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = Color.Black, fontSize = 15.sp)
        Image(
            painter = painterResource(id = R.mipmap.img_arrow_right_light),
            contentDescription = "arrow"
        )
    }
    HorizontalDivider(thickness = 1.dp, color = Color(0xFFF9F9F9))
}

/**
 * Only the copy label is clickable, not the ID text; the weighted spacer pushes the ID and label
 * to the right edge.
 */
@Composable
private fun JPushDeviceID(registerID: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "极光设备ID", color = Color.Black, fontSize = 15.sp)
        Spacer(Modifier.weight(1f))
        Text(text = registerID, color = Color.Black, fontSize = 15.sp)
        Spacer(Modifier.width(4.dp))
        Text(
            text = "点我复制",
            modifier = Modifier.debouncedClickable { onClick() },
            color = Color(0xFFFF8F2D),
            fontSize = 15.sp
        )
    }
}

/**
 * Renders the full screen with default no-op navigation callbacks.
 */
@Preview
@Composable
private fun HelpCenterHomePreview() {
    HelpCenterHome()
}
