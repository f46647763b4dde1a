/*
 * Holds the state of a device scan and connection for uploading device logs, driven by intents
 * passed to action, each handled in a new coroutine on the given scope. Three state flows
 * (scanning flag, countdown, found devices) are written only through callbacks given to
 * ScanDeviceResultGetter and combined into screenState. cancelScanFlow is shared: intents write
 * it, and the scan reads it through getCancelScanFlow. BLEConnectDevice reads the current scan
 * results when it connects, and both helpers emit one-off events through event.
 */
package com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs

import android.app.Application
import android.content.Context
import com.valrovex.library_device.bean.LbDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 上传设备日志扫描StateHolder
 */
class UploadDeviceLogScanStateHolder(
    private val context: Context,
    private val application: Application,
    private val coroutineScope: CoroutineScope
) {

    /**
     * 是否在扫描
     */
    private val isScanningFlow = MutableStateFlow(false)

    /**
     * 扫描倒计时
     */
    private val countDownTimeFlow = MutableStateFlow(10)

    /**
     * 扫描结果设备集合
     */
    private val scanResultFlow = MutableStateFlow(emptyList<LbDevice>())

    /**
     * 取消扫描信号,取消扫描时置为true
     */
    internal val cancelScanFlow = MutableStateFlow(false)

    /**
     * 发给页面的事件
     */
    private val _event = MutableSharedFlow<UploadDeviceLogScanEvent>()
    /**
     * _event has no replay or buffer, so an event emitted while nothing collects event is dropped,
     * and emit suspends until every active collector takes it.
     */
    val event = _event.asSharedFlow()

    /**
     * UI意图分发方法
     */
    val action: (UploadDeviceLogScanIntent) -> Unit = { intent ->
        when (intent) {
            //初始化,调用getScanDeviceResult
            is UploadDeviceLogScanIntent.Init -> coroutineScope.launch {
                // Reset before scanning, or a true left by an earlier CancelScan would still be
                // visible to the new scan through getCancelScanFlow.
                cancelScanFlow.value = false
                getScanDeviceResult(
                    intent.deviceType,
                    intent.mDeviceIterationNumber
                )
            }

            //重新扫描,调用getScanDeviceResult
            is UploadDeviceLogScanIntent.ReScan -> coroutineScope.launch {
                cancelScanFlow.value = false
                getScanDeviceResult(
                    intent.deviceType,
                    intent.mDeviceIterationNumber
                )
            }

            //取消扫描
            is UploadDeviceLogScanIntent.CancelScan -> coroutineScope.launch {
                // Stays true until the next Init or ReScan clears it.
                cancelScanFlow.value = true
            }

            //连接设备
            is UploadDeviceLogScanIntent.Connect -> coroutineScope.launch {
                // Only the mac is passed in; the device list comes from scanResultFlow's value at
                // the moment BLEConnectDevice reads it.
                bleConnect(intent.mac)
            }
        }
    }

    /**
     * The initial value says scanning, but isScanningFlow starts false, so the first combined
     * value is ScanOver with an empty list until a scan sets the flag. The upstream stays active
     * for 5000 ms after the last collector leaves.
     */
    val screenState: StateFlow<UploadDeviceLogScanState> = combine(
        isScanningFlow,
        countDownTimeFlow,
        scanResultFlow,
    ) { isScanning, countDown, scanResult ->
        if (isScanning) {
            UploadDeviceLogScanState.Scanning(countDownTime = countDown, scanResult = scanResult)
        } else {
            // For example, scanning true, countdown 7 and devices [A] give Scanning(7, [A]); when
            // the flag turns false the state becomes ScanOver([A]) and the countdown is dropped.
            UploadDeviceLogScanState.ScanOver(scanResult = scanResult)
        }
    }.stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5000),
        UploadDeviceLogScanState.Scanning(10, emptyList())
    )


    /**
     * 扫描设备,并通过回调更新isScanning,scanResult和countDown
     */
    internal val getScanDeviceResult = ScanDeviceResultGetter(
        coroutineScope = coroutineScope,
        context = context,
        emitEvent = _event::emit,
        getCancelScanFlow = { cancelScanFlow },
        updateScanningStatus = { isScanningFlow.value = it },
        updateScanResult = { scanResultFlow.value = it },
        updateCountDownTime = { countDownTimeFlow.value = it }
    )

    /**
     * 连接设备
     */
    internal val bleConnect = BLEConnectDevice(
        coroutineScope = coroutineScope,
        application = application,
        emitEvent = _event::emit,
        //提供当前扫描结果
        getScannedDevicesList = { scanResultFlow.value }
    )

}
