/*
 * Builds two lambdas for a device-log upload screen. One runs a 25-second BLE scan filtered by
 * device type and iteration numbers, and feeds scanning status, countdown seconds and device lists
 * back through the caller's callbacks. The other looks up a scanned device by mac, connects to it
 * over LbUpBleUart and emits CONNECTING, CONNECTED or FAILED events. Both start their work in the
 * given scope through catchLaunch. The connect lambda only finds devices that the caller kept from
 * a scan, so a scan must come before a connect.
 */
package com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs

import android.app.Application
import android.content.Context
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbScannerFilter
import com.valrovex.library_device.lb_ble.LbUpBleUart
import com.valrovex.library_device.util.LbBleScannerV2
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * @Describe ：扫描设备的方法
 */
fun ScanDeviceResultGetter(
    coroutineScope: CoroutineScope,                                                  // 协程作用域
    context: Context,                                                                // 上下文
    emitEvent: suspend (UploadDeviceLogScanEvent) -> Unit,                             // 发送事件
    getCancelScanFlow: () -> StateFlow<Boolean>,                                     // 取消扫描的状态流
    updateScanningStatus: (Boolean) -> Unit,                                         // 更新扫描状态
    updateScanResult: (List<LbDevice>) -> Unit,                          // 列出扫描结果
    updateCountDownTime: (Int) -> Unit,                                               // 更新倒计时
): suspend (Int, Array<String>?) -> Unit = { deviceCategory: Int, deviceIterationNumber: Array<String>? ->
    coroutineScope.catchLaunch {
        // Holds the job that watches the cancel flow. It is set only after startScanForTiming
        // returns, so a scanner callback that fires before then sees null and cancels nothing.
        var cancelJob: Job? = null
        val bleScannerV2 = LbBleScannerV2(
            context,
            onStart = {
                updateScanningStatus(true)
                LogUtil.d("扫描设备开始")
            },
            onTick = {
                val second = (it / 1000).toInt()
                updateCountDownTime(second)
                LogUtil.d("扫描设备倒计时---$second")
            },
            onError = { message ->
                updateScanningStatus(false)
                cancelJob?.cancel()
                LogUtil.e("设备扫描异常：$message")
                coroutineScope.launch {
                    // emitEvent is a suspend function, so the scanner callback starts a new
                    // coroutine in the outer scope to call it.
                    emitEvent(
                        UploadDeviceLogScanEvent.ShowToast(
                            "设备扫描异常"
                        )
                    )
                }
            },
            onResult = {
                updateScanningStatus(false)
                cancelJob?.cancel()
                LogUtil.d("扫描设备结束 扫到设备列表：$it")
                updateScanResult(it)
            },
            onDevUpdate = { _, devices ->
                updateScanResult(devices)
            })
        // A null iteration number list becomes an empty array; the scan runs 25 seconds.
        bleScannerV2.startScanForTiming(
            mutableListOf(
                LbScannerFilter(
                    mDeviceType = deviceCategory,
                    mDeviceIterationNumber = deviceIterationNumber ?: emptyArray()
                )
            ).apply {
                // apply only logs the filter list and hands the same list on to the scanner.
                LogUtil.d("设备扫描筛选：scanFilterList$this")
            },
            delayTime = 25_000L
        )
        //取消扫描
        getCancelScanFlow().onEach {
            // A StateFlow gives its current value as soon as collection starts. If the flag is
            // already true, the scan that was just started is stopped at once.
            if (it) {
                bleScannerV2.stopScan()
                updateScanningStatus(false)
                updateScanResult(emptyList())
                LogUtil.e("手动取消扫描")
                // Cancelling its own collecting job ends the watch after one manual cancel.
                // onResult and onError cancel it too, so the watch ends with the scan.
                cancelJob?.cancel()
            }
        }.launchIn(this).also { cancelJob = it }

    }
}

/**
 * @Describe ：通过蓝牙连接扫描列表中指定 mac 的设备
 */
fun BLEConnectDevice(
    coroutineScope: CoroutineScope,
    application: Application,
    emitEvent: suspend (UploadDeviceLogScanEvent) -> Unit,
    getScannedDevicesList: () -> List<LbDevice>
): (String) -> Unit = { mac: String ->
    coroutineScope.catchLaunch {
        // Only devices in the caller's scanned list can be connected. The mac must match exactly,
        // and the first match wins.
        val device = getScannedDevicesList().find { it.mac == mac }
        // With no match, only a toast is sent and no connection status event is emitted.
        if (device == null) {
            LogUtil.d("BLEConnectDevice 连接失败：列表中不存在当前设备")
            emitEvent(UploadDeviceLogScanEvent.ShowToast("未找到该设备，请重新扫描"))
            return@catchLaunch
        }
        // CONNECTING is emitted before the listener is set up, so the UI shows progress during the
        // wait.
        emitEvent(
            UploadDeviceLogScanEvent.ConnectStatus(
                connectStatus = BLEConnectStatus.CONNECTING,
                mac = mac,
                iterationNumber = device.deviceIterationNumber,
                version = device.version
            )
        )
        // 发起连接并等待 connected 回调（最多 15 秒）
        val connected = withTimeoutOrNull(15_000L) {
            // Only connected() resumes this continuation, so a failed connection is seen only when
            // the 15-second timeout returns null.
            suspendCancellableCoroutine<Boolean> { continuation ->
                LbUpBleUart.initialize(
                    context = application,
                    bleListener = object : LbUpBleUart.BleListener() {
                        override fun connected() {
                            LogUtil.d("BLEConnectDevice connected")
                            coroutineScope.launch {
                                emitEvent(
                                    UploadDeviceLogScanEvent.ConnectStatus(
                                        connectStatus = BLEConnectStatus.CONNECTED,
                                        mac = mac,
                                        iterationNumber = device.deviceIterationNumber,
                                        version = device.version
                                    )
                                )
                            }
                            // Resuming with true ends the wait. The CONNECTED event is sent from
                            // its own coroutine and can arrive after this point.
                            continuation.resume(true)
                        }
                    }
                )
                // The device head taken from the scan result is passed with the mac to connect.
                val header = device.deviceHead
                LogUtil.d("BLEConnectDevice connect mac=$mac deviceHead=$header")
                LbUpBleUart.connect(mac, header)
            }
        }
        // Null means the timeout ran out. The link is stopped, then a toast and a FAILED status
        // are emitted. On success nothing more is sent here, since connected() already sent
        // CONNECTED.
        if (connected == null) {
            LbUpBleUart.stop()
            LogUtil.d("BLEConnectDevice 连接失败：连接超时")
            emitEvent(UploadDeviceLogScanEvent.ShowToast("连接超时"))
            emitEvent(
                UploadDeviceLogScanEvent.ConnectStatus(
                    connectStatus = BLEConnectStatus.FAILED,
                    mac = mac,
                    iterationNumber = device.deviceIterationNumber,
                    version = device.version
                )
            )
        }
    }
}
