/*
 * Builds the log upload settings page: a device type row, a connection status row and an upload
 * button, all driven by a Hilt view model's state and by dispatched intents. The caller's
 * backConnected flag is pushed into the view model as a ChangeConnected intent, and results from
 * the Bluetooth-enable activity return as OpenBluetoothResult intents. View model events go to a
 * collector that receives the view, the Bluetooth launcher, the scan-page callback and the state.
 * Whenever a new state sets showPermissionDialog, a local flag that drives the permission request
 * is raised. A progress dialog shows while the state asks for it, and it offers a finish button
 * once progress reaches 1.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.app.ActivityCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valrovex.basemodule.baseui.ChooseLine
import com.valrovex.basemodule.baseui.PermissionsReques
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogSettingEvent
import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogSettingIntent
import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogSettingViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest

// Wraps the given content in the app theme.
internal val themedContent: @Composable ((@Composable () -> Unit) -> Unit) = { it ->
        XkAppTheme {
            it()
        }
    }

/**
 * Row-scoped black label at 14sp; cancelButtonText below uses 15sp.
 */
internal val startUploadButtonText: @Composable (RowScope.() -> Unit) = {
    Text("开始上传", color = Color.Black, fontSize = 14.sp)
}

internal val cancelButtonText: @Composable (RowScope.() -> Unit) = {
    Text("取消", color = Color.Black, fontSize = 15.sp)
}

/**
 * mac, iterationNumber and version are not kept in state here; they are passed to
 * ClickToUploadAction on each upload click. onGotoDeviceScanPage takes a reply code and an array
 * of MAC strings and is handed to the event collector.
 */
@Composable
fun UploadDeviceLogSetting(
    backConnected: Boolean = false,
    mac: String,
    iterationNumber: String,
    version: String,
    onBack: () -> Unit = {},
    onGotoDeviceScanPage: (replyCode: Int, macArr: Array<String>) -> Unit = {_,_ ->},
){
    //viewModel
    val viewModel: UploadDeviceLogSettingViewModel = hiltViewModel()
    val screenState = viewModel.uploadDeviceLogSettingState.collectAsStateWithLifecycle()
    // Delegated read of screenState: reading state inside composables subscribes to it, while
    // screenState itself is passed to helpers that need the State object.
    val state by screenState
    val event = viewModel.event
    val actionDispatcher = viewModel.action
    //LocalView
    val thisView = LocalView.current
    // state
    val showPermissionDialog = remember { mutableStateOf(false) }

    // Keyed on backConnected, so the intent is dispatched again whenever the caller passes a
    // different value, for example true after returning from a connection.
    LaunchedEffect(backConnected) {
        actionDispatcher(
            UploadDeviceLogSettingIntent.ChangeConnected(backConnected)
        )
    }

    // The effect restarts whenever state changes, so every new state that asks for permissions
    // reopens the permission dialog.
    LaunchedEffect(state){
        // The effect restarts on each new state and emits its current value. This code only ever
        // sets the local flag to true and never resets it to false here.
        snapshotFlow { state }
            .collectLatest {
                if(it.showPermissionDialog){
                    showPermissionDialog.value = true
                }
            }
    }

    /**
     * 打开蓝牙的回调
     */
    val openBluetoothLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (it.resultCode == Activity.RESULT_OK) {
                actionDispatcher(UploadDeviceLogSettingIntent.OpenBluetoothResult(true))
            } else {
                actionDispatcher(UploadDeviceLogSettingIntent.OpenBluetoothResult(false))
            }
        }
    )

    //event
    LaunchedEffect(event){
        // The launcher is handed to the collector, and any activity it starts reports back through
        // the onResult above as an OpenBluetoothResult intent.
        event.collect(DeviceLogEventCollector(thisView, openBluetoothLauncher, onGotoDeviceScanPage, screenState))
    }

    ScaffoldWithTopBar(
        startCallBack = onBack,
        title = "上传设备日志",
        
    )  {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val showDeviceTypePicker = remember { mutableStateOf(false) }
            // Sets the flag when this column leaves the composition, which closes an open picker.
            DisposableEffect(Unit) {
                onDispose {
                    showDeviceTypePicker.value = true
                }
            }
            // weight(1f) fills the remaining height, so the upload button sits at the bottom of
            // the page.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Before a selection, the row shows a grey placeholder. After one, it shows the
                // first element of the pair at selectIndex in deviceList, so selectIndex must be a
                // valid index whenever hasSelected is true.
                ChooseLine(
                    tile = "设备类型",
                    endDes = if(!state.hasSelected)"请选择" else state.deviceList[state.selectIndex].first,
                    endTextColor = if(!state.hasSelected)Color(0xFFB5B5B5) else Color(0xFF333333),
                    backgroundColor = Color.White,
                ){
                    // The helper returns a function that is invoked immediately on each click; it
                    // receives the view, the picker flag, the state and the dispatcher.
                    ShowDeviceSelectorSheet(thisView, showDeviceTypePicker, screenState, actionDispatcher)()
                }
                ChooseLine(
                    tile = "设备连接状态",
                    endDes = if(state.connected) "已连接" else "请连接",
                    endTextColor = if(state.connected) Color(0xFF18B500) else Color(0xFFB5B5B5),
                    backgroundColor = Color.White,
                ){
                    // Same pattern as the row above: the helper builds a click handler from the
                    // dispatcher, and the handler is called at once.
                    ClickToScanAction(actionDispatcher)()
                }
            }
            // No enabled flag is passed, so every click reaches ClickToUploadAction with the
            // page's mac, iterationNumber and version.
            DebounceButton(
                {
                    ClickToUploadAction(actionDispatcher, mac, iterationNumber, version)()
                },
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp, bottom = 20.dp, top = 0.dp)
                    .height(48.dp)
                    .fillMaxWidth(),
            ) {
                Text(text = "上传")
            }
            // Both visibility and progress come from state; the dialog's callback dispatches
            // through CancelUploadAction.
            UpdatingDialog(
                showDialog = state.showUpdatingDialog,
                progress = state.uploadProgress,
                cancelClick = {
                    CancelUploadAction(actionDispatcher)()
                },
            )
        }
        // 处理权限
        XkRequestPermission(
            showRequestDialog = showPermissionDialog,
            permissionList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                // On Android 12 (API level S) and later, the Bluetooth scan and connect runtime
                // permissions are requested; older versions ask for coarse and fine location plus
                // BLUETOOTH. The prompt texts follow the same version split.
                listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            }else{
                listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH)
            },
            questPermissionFirst = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){"您需要去设置当中同意连接附近的设备权限"}else{"App需要请求您的定位和蓝牙权限，以便您正常使用设备升级，设备绑定等功能"},
            questPermissionEnd = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){"App缺少连接附近设备的权限，无法进行设备绑定，请到系统设置中授予权限"}else{"App缺少蓝牙、定位权限，无法进行设备绑定，请到系统设置中授予权限"},
            havePermission = PermissionResultAction(actionDispatcher)
        )
    }


}


/**
 * Renders nothing unless showDialog is true. onDismissRequest is empty, so back presses and
 * outside taps do not close it; the only exit shown is the finish button, which calls cancelClick.
 */
@Composable
private fun UpdatingDialog(
    showDialog: Boolean = true,
    progress: Float = 0f,
    cancelClick: ()->Unit = {}
) {
    if (showDialog) {
        Dialog(
            onDismissRequest = {},
        ) {
            // Keeps the device's density but forces fontScale to 1, so system font-size settings
            // do not enlarge text inside the fixed 300dp card and the 42dp progress ring.
            CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density,fontScale= 1f)) {
                Card(
                    shape = RoundedCornerShape(7.dp),
                    modifier = Modifier
                        .width(300.dp)
                        .wrapContentHeight()
                        .padding(vertical = 30.dp),
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(Color.White),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Progress below 1 selects the in-progress wording, and 1 or more selects
                        // the completed wording; the body text and the finish button use the same
                        // threshold.
                        Text(
                            modifier = Modifier.padding(top = 21.dp),
                            text = if (progress < 1f) "日志正在上传中" else "日志上传完成",
                            fontSize = 16.sp,
                            lineHeight = 22.sp,
                            fontWeight = FontWeight.Medium,
                            color = Color(0xFF333333),
                        )
                        Box(
                            modifier = Modifier
                                .padding(top = 30.dp)
                                .size(42.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // progress is passed as a lambda, so the indicator reads the latest
                            // value when it draws.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .fillMaxSize(),
                                progress = { progress },
                                color = Color(0xFF005EB8),
                                strokeWidth = 3.dp,
                                strokeCap = StrokeCap.Round,
                            )
                            // Rounded to the nearest whole percent. For example, 0.456 gives 46%,
                            // and 0.995 already shows 100% while the texts still read in progress
                            // until progress reaches 1.
                            Text(
                                text = "${ (progress * 100).roundToInt() }%",
                                fontSize = 10.sp,
                                lineHeight = 14.sp,
                                fontWeight = FontWeight.Normal,
                                color = Color(0xFF999999),
                            )
                        }
                        Text(
                            modifier = Modifier.padding(top = 12.dp, bottom = 9.dp),
                            text = if (progress < 1f) "正在上传日志，请稍后..." else "所有日志上传完成啦！",
                            fontSize = 12.sp,
                            lineHeight = 17.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color(0xFF666666),
                        )
                        // The finish button appears only at 1 or more, and that is the only place
                        // cancelClick is called from this dialog.
                        if (progress >= 1f){ //完成
                            DebounceButton(
                                {
                                    cancelClick()
                                },
                                modifier = Modifier
                                    .padding(start = 15.dp, end = 15.dp, bottom = 20.dp, top = 0.dp)
                                    .height(48.dp)
                                    .fillMaxWidth(),
                            ) {
                                Text(text = "完成")
                            }
                        }
                    }
                }
            }
        }
    }
}




/**
 * Calls the page with backConnected false and an empty mac, iteration number and version; the page
 * still obtains its view model through hiltViewModel.
 */
@Composable
private fun UploadDeviceLogSettingPreview() {
    UploadDeviceLogSetting(
        backConnected = false,
        mac = "",
        iterationNumber = "",
        version = ""
    )
}
