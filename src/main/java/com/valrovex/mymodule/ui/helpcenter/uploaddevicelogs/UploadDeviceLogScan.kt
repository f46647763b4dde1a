/*
 * Shows a device scanning screen for log upload. On entering, it sends an Init intent with the
 * device type and iteration numbers to a Hilt view model's state holder, then renders whichever
 * scan state the holder publishes. While scanning, it shows a countdown and the devices found so
 * far; after scanning, it shows the final list with a rescan button. Tapping a MAC address stores
 * it in a shared chooseMac state that both list screens read and write, and the bottom connect
 * button sends a Connect intent with that address only while the address is non-blank. Leaving
 * through system back or the top bar sends CancelScan and then reports false with three empty
 * strings.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.GifImage
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.tip.XkTipStatus
import com.valrovex.basemodule.baseui.tip.xkTip
import com.valrovex.basemodule.theme.buttonDisabled
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs.UploadDeviceLogScanEvent
import com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs.UploadDeviceLogScanIntent
import com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs.UploadDeviceLogScanState
import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogScanViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Black 14sp label for a row-scoped button content slot; connectButtonText below has the same
 * shape and differs only in its text.
 */
internal val rescanButtonText: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "重新扫描",
            color = Color.Black,
            fontSize = 14.sp
        )
    }

    internal val connectButtonText: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "连接",
            color = Color.Black,
            fontSize = 14.sp
        )
    }

/**
 * deviceType and deviceIterationNumber are forwarded unchanged in every Init intent, both on first
 * composition and on rescan. onBackWithDeviceConnected takes a Boolean and three strings; the code
 * here calls it directly only with false and three empty strings on back, and otherwise hands it
 * to the event collector.
 */
@Composable
fun UploadDeviceLogScan(
    deviceType: Int,
    deviceIterationNumber: Array<String> = emptyArray(),
    onBackWithDeviceConnected: (Boolean, String, String, String) -> Unit = {_, _, _, _ ->}
) {

    val viewModel = hiltViewModel<UploadDeviceLogScanViewModel>()
    // Collected with lifecycle awareness, so the screen follows the state holder only while its
    // lifecycle is at least started; targetState.value is read below to pick the sub-screen.
    val targetState = viewModel.uploadDeviceLogScanStateHolder.screenState.collectAsStateWithLifecycle()
    val action = viewModel.uploadDeviceLogScanStateHolder.action
    val event = viewModel.uploadDeviceLogScanStateHolder.event

    val view = LocalView.current
    // Starts in a loading status with a connecting message. Remembered so that the same flow
    // instance feeds the tip created below and is handed to the event collector.
    val tipStatus = remember { MutableStateFlow<XkTipStatus>(XkTipStatus.Loading("连接中...")) }
    // Created once from the host view and bound to tipStatus; the DisposableEffect below dismisses
    // it when the screen leaves composition.
    val tip = remember { view.xkTip(status = tipStatus) }

    // 初始化副作用
    DisposableEffect(Unit) {
        // Keyed on Unit, so Init runs once when the screen enters composition and not on
        // recomposition; a rescan has to send Init again explicitly.
        action(UploadDeviceLogScanIntent.Init(deviceType, deviceIterationNumber))
        onDispose { tip.dismiss() }
    }

    // 连接反馈
    LaunchedEffect(event){
        // collect suspends for the lifetime of the effect, so every event emitted while the screen
        // is composed reaches the collector; the effect restarts only if the event object itself
        // changes.
        event.collect(UploadDeviceLogScanCollector(view, tipStatus, tip, onBackWithDeviceConnected))
    }

    // MAC of the selected device. An empty value means nothing is selected, and that keeps the
    // connect button disabled through isNotBlank.
    val chooseMac = remember { mutableStateOf("") }

    // System back and the top bar's start button run the same two steps in the same order: stop
    // the scan first, then report to the caller that no device is connected.
    BackHandler (onBack = {
        action(UploadDeviceLogScanIntent.CancelScan)
        onBackWithDeviceConnected(false, "", "", "")
    })

    ScaffoldWithTopBar(
        title = "设备连接",
        startCallBack = {
            action(UploadDeviceLogScanIntent.CancelScan)
            onBackWithDeviceConnected(false, "", "", "")
        }
    ){
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(52.dp))
            // weight(1f) gives the scan content the leftover height, so the connect button stays
            // at the bottom of the outer column.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val state = targetState.value
                when(state){
                    is UploadDeviceLogScanState.Scanning -> {
                        // 已选设备不在扫描结果中时清除选择
                        LaunchedEffect(state.scanResult){
                            val scanResult = (targetState.value as? UploadDeviceLogScanState.Scanning)?.scanResult
                                ?: return@LaunchedEffect
                            if (scanResult.none { it.mac == chooseMac.value }) {
                                chooseMac.value = ""
                            }
                        }
                        ScanningScreen(chooseMac, state)
                    }
                    is UploadDeviceLogScanState.ScanOver -> {
                        // Keyed on Unit, so this check runs once each time the ScanOver branch
                        // enters composition; it clears a selection that is absent from the final
                        // result.
                        LaunchedEffect(Unit){
                            val scanResult = (targetState.value as? UploadDeviceLogScanState.ScanOver)?.scanResult
                                ?: return@LaunchedEffect
                            if (scanResult.none { it.mac == chooseMac.value }) {
                                chooseMac.value = ""
                            }
                        }

                        // reScan clears the selection before sending Init, so the connect button
                        // stays disabled until a device from the new scan is picked.
                        ScannedScreen(
                            chooseMac = chooseMac,
                            list = state.scanResult,
                            reScan = {
                                chooseMac.value = ""
                                action(UploadDeviceLogScanIntent.Init(deviceType, deviceIterationNumber))
                            }
                        )
                    }
                    else -> {}
                }
            }
            // Enabled only for a non-blank chooseMac. The click reads chooseMac at click time, so
            // it sends the address selected most recently.
            ConnectDebounceButton(
                chooseMac.value.isNotBlank(),
                { action(UploadDeviceLogScanIntent.Connect(chooseMac.value)) }
            )
        }
    }
}

/**
 * Shows an animated scan image and a countdown built from scanning.countDownTime with an "s"
 * suffix. The found-count row and the tappable MAC list appear only once scanResult is non-empty.
 * Tapping a row writes its MAC into chooseMac, and the matching row is drawn green.
 */
@Composable
private fun ScanningScreen(
    chooseMac: MutableState<String>,
    scanning:  UploadDeviceLogScanState.Scanning
){
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GifImage(
            modifier = Modifier.size(120.dp),
            resId = R.mipmap.img_device_scan
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = "正在扫描...",
            color = Color(0xFF333333),
            fontSize = 19.sp
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = "正在搜索可用设备..." + scanning.countDownTime + "s",
            color = Color(0xFF8B8B8B),
            fontSize = 15.sp
        )
        if (scanning.scanResult.isNotEmpty()) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.img_green_right),
                    contentDescription = "scan over",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = "扫描到" + scanning.scanResult.size + "个可用设备",
                    color = Color(0xFF2AC700),
                    fontSize = 15.sp
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            LazyColumn {
                // The highlight compares chooseMac with each device.mac, so every entry sharing
                // the selected MAC is shown green.
                items(scanning.scanResult.size){index ->
                    val device = scanning.scanResult[index]
                    Text(
                        text = device.mac,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { chooseMac.value = device.mac }
                            .padding(horizontal = 15.dp, vertical = 10.dp),
                        color = if (chooseMac.value == device.mac) Color(0xFF2AC700) else Color(0xFF333333),
                        fontSize = 15.sp
                    )
                }
            }
        }
    }
}

/**
 * Shows a static scan image and a rescan button that calls reScan. Below it comes either the count
 * row and tappable MAC list, or a no-devices message when list is empty. Selection works through
 * the shared chooseMac, as in ScanningScreen.
 */
@Composable
private fun ScannedScreen(
    chooseMac: MutableState<String>,
    list: List<LbDevice>,
    reScan: () -> Unit
){
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.mipmap.img_scan),
            contentDescription = "扫描",
            modifier = Modifier.size(120.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        DebounceButton(
            onClick = { reScan() },
            modifier = Modifier
                .height(42.dp),
            content = {
                Text(text = "重新扫描")
            }
        )
        Spacer(modifier = Modifier.height(52.dp))
        if (list.isNotEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.mipmap.img_green_right),
                    contentDescription = "scan over",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = "扫描到" + list.size + "个可用设备",
                    color = Color(0xFF2AC700),
                    fontSize = 15.sp
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            LazyColumn {
                items(list.size){ index ->
                    val device = list[index]
                    Text(
                        text = device.mac,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { chooseMac.value = device.mac }
                            .padding(horizontal = 15.dp, vertical = 10.dp),
                        color = if (chooseMac.value == device.mac) Color(0xFF2AC700) else Color(0xFF333333),
                        fontSize = 15.sp
                    )
                }
            }
        }else{
            Row(verticalAlignment = Alignment.CenterVertically){
                Text(text = "没有扫到设备", color = Color(0xFF8B8B8B), fontSize = 15.sp)
            }
        }
    }
}

/**
 * Full-width 48dp button with 15dp side padding and 20dp bottom padding. When enable is false, it
 * uses the theme's buttonDisabled container colour. onClick defaults to a no-op.
 */
@Composable
fun ConnectDebounceButton(
    enable: Boolean,
    onClick: () -> Unit = {}
){
    DebounceButton(
        onClick = onClick,
        modifier = Modifier
            .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 20.dp)
            .fillMaxWidth()
            .height(48.dp),
        enabled = enable,
        colors = ButtonDefaults.buttonColors(disabledContainerColor = buttonDisabled)
    ) {
        Text(text = "连接")
    }
}

@Preview
@Composable
private fun UploadDeviceLogScanPreview(){
    // Renders with device type 0 and no iteration numbers; the screen still obtains its view model
    // through hiltViewModel.
    UploadDeviceLogScan(deviceType = 0, deviceIterationNumber = emptyArray())
}
