/*
 * Drives a log-upload screen: the UI sends intents through action, and the view model answers by
 * updating one state flow and emitting one-off events such as toasts and navigation. Scanning is
 * gated in order: a device type must be selected, then permission granted, then Bluetooth checked,
 * which yields a toast, an open-Bluetooth request or a go-to-scan event. Uploading needs the
 * connected flag and runs as a tagged WorkManager job whose status updates drive the progress
 * value and the result toast. Disconnecting, changing device, cancelling or clearing the view
 * model all stop the job through one cancel routine.
 */
package com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.valrovex.basemodule.util.BlueToothUtils
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.lb_ble.LbUpBleUart
import com.valrovex.mymodule.worker.UploadDeviceLogWorker

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformWhile

/**
 * Holds the application context rather than an activity's, so keeping it for the view model's
 * lifetime ties up no screen.
 */
class UploadDeviceLogSettingViewModel @Inject constructor(
    @ApplicationContext
    private val context: Context,
) : ViewModel() {

    private val _uploadDeviceLogSettingState =
        MutableStateFlow(UploadDeviceLogSettingState())
    val uploadDeviceLogSettingState: StateFlow<UploadDeviceLogSettingState> =
        _uploadDeviceLogSettingState.asStateFlow()
    /**
     * With no replay or buffer, emit suspends until each current collector takes the event, and an
     * event emitted while nobody collects is dropped, so the UI must already be collecting.
     */
    private val _event = MutableSharedFlow<UploadDeviceLogSettingEvent>()
    val event: SharedFlow<UploadDeviceLogSettingEvent> = _event.asSharedFlow()

    /**
     * Each intent launches its own coroutine, so handlers can interleave, and each state update
     * reads value and writes a copy as separate steps. preCheckScan is declared below this lambda
     * but is only read when an intent runs, so action must not be invoked during construction.
     */
    val action: (UploadDeviceLogSettingIntent) -> Unit = { intent: UploadDeviceLogSettingIntent ->
        when (intent) {
            is UploadDeviceLogSettingIntent.ChangeConnected -> {
                viewModelScope.catchLaunch {
                    _uploadDeviceLogSettingState.value =
                        _uploadDeviceLogSettingState.value.copy(connected = intent.connected)
                    // Only a disconnect cancels the upload; connected=true is just recorded, for
                    // ClickToUpload to check later.
                    if (!intent.connected) {
                        LogUtil.d("ChangeConnected connected=false")
                        cancelUploadWorker()
                    }
                }
            }

            is UploadDeviceLogSettingIntent.SelectDevice -> {
                viewModelScope.catchLaunch {
                    // Changing device type also clears connected, so a link made for the old type
                    // cannot start an upload, and any running job is cancelled.
                    _uploadDeviceLogSettingState.value = _uploadDeviceLogSettingState.value.copy(
                        selectIndex = intent.index, hasSelected = true, connected = false
                    )
                    LogUtil.d("SelectDevice connected=false")
                    cancelUploadWorker()
                }
            }


            is UploadDeviceLogSettingIntent.ClickToScan -> {
                viewModelScope.catchLaunch {
                    val hasSelected = _uploadDeviceLogSettingState.value.hasSelected
                    // Without a selection the permission dialog is never shown, so the scan flow
                    // cannot start.
                    if (hasSelected) {
                        _uploadDeviceLogSettingState.value =
                            _uploadDeviceLogSettingState.value.copy(showPermissionDialog = true)
                    } else {
                        _event.emit(UploadDeviceLogSettingEvent.ShowToast("请选择设备类型"))
                    }
                }
            }

            is UploadDeviceLogSettingIntent.PermissionResult -> {
                viewModelScope.catchLaunch {
                    // The dialog is closed whatever the result, before branching.
                    _uploadDeviceLogSettingState.value =
                        _uploadDeviceLogSettingState.value.copy(showPermissionDialog = false)
                    if (intent.havePermission) {
                        // Invoking it launches a separate coroutine, so this handler finishes
                        // without waiting for the Bluetooth check.
                        preCheckScan()
                    } else {
                        _event.emit(
                            UploadDeviceLogSettingEvent.ShowToast("权限被拒绝")
                        )
                    }
                }
            }

            is UploadDeviceLogSettingIntent.OpenBluetoothResult -> {
                viewModelScope.catchLaunch {
                    if (intent.open) {
                        _event.emit(UploadDeviceLogSettingEvent.GotoScan)
                    } else {
                        _event.emit(UploadDeviceLogSettingEvent.ShowToast("蓝牙未打开"))
                    }
                }
            }

            is UploadDeviceLogSettingIntent.ClickToUpload -> {
                viewModelScope.catchLaunch {
                    val connected = _uploadDeviceLogSettingState.value.connected
                    if (connected) {
                        // Cancelling first leaves the new job as the only one with the tag; the
                        // earlier job's observer then sees CANCELLED, a finished state, so its
                        // collection ends.
                        cancelUploadWorker()
                        val mac = intent.mac
                        val iterationNumber = intent.iterationNumber
                        val version = intent.version
                        // Requires selectIndex to be a valid index into deviceList; index 2 with a
                        // two-entry list throws. The second element of the chosen pair is
                        // converted with toInt().
                        val deviceType =
                            _uploadDeviceLogSettingState.value.deviceList[_uploadDeviceLogSettingState.value.selectIndex].second.toInt()
                        startUploadDeviceLogWorker(
                            mac = mac,
                            iterationNumber = iterationNumber,
                            version = version,
                            deviceType = deviceType
                        )
                    } else {
                        _event.emit(UploadDeviceLogSettingEvent.ShowToast("请先连接设备"))
                    }
                }
            }

            is UploadDeviceLogSettingIntent.CancelUpload -> {
                viewModelScope.catchLaunch {
                    cancelUploadWorker()
                }
            }
        }
    }

    /**
     * Built once at construction; each invocation starts a fresh check, so every granted
     * permission result emits its own event.
     */
    private val preCheckScan = preScanChecker(viewModelScope, context) { event ->
        _event.emit(event)
    }

    private suspend fun startUploadDeviceLogWorker(
        mac: String,
        iterationNumber: String,
        version: String,
        deviceType: Int
    ) {
        // Progress is reset to 0 before enqueueing so the dialog does not start at the previous
        // run's value.
        _uploadDeviceLogSettingState.value =
            _uploadDeviceLogSettingState.value.copy(showUpdatingDialog = true, uploadProgress = 0f)
        LogUtil.d("startUploadDeviceLogWorker mac=$mac iterationNumber=$iterationNumber version=$version deviceType=$deviceType")
        // The tag must match the one cancelUploadWorker cancels by; the worker gets mac,
        // deviceType, iterationNumber and version under these keys.
        val workRequest =
            OneTimeWorkRequest
                .Builder(UploadDeviceLogWorker::class.java)
                .addTag("upload_device_log_worker")
                .setInputData(
                    Data.Builder()
                        .putString("mac", mac)
                        .putInt("deviceType", deviceType)
                        .putString("iterationNumber", iterationNumber)
                        .putString("version", version)
                        .build()
                )
                .build()
        WorkManager.getInstance(context).enqueue(workRequest)
        // collectLatest keeps this coroutine suspended while it observes the work; it returns
        // once the work reaches a finished state, so the launching coroutine ends then.
        WorkManager.getInstance(context).getWorkInfoByIdFlow(workRequest.id)
            .transformWhile { emit(it); it?.state?.isFinished != true }
            .collectLatest { workInfo ->
                when (workInfo?.state) {
                    // Both end states clear connected, so another upload needs a fresh connection.
                    // ENQUEUED, BLOCKED, CANCELLED and null statuses fall to the empty branch.
                    WorkInfo.State.SUCCEEDED -> {
                        _uploadDeviceLogSettingState.value =
                            _uploadDeviceLogSettingState.value.copy(connected = false, showUpdatingDialog = false)
                        _event.emit(UploadDeviceLogSettingEvent.ShowToast("设备日志上传成功"))
                    }

                    WorkInfo.State.FAILED -> {
                        _uploadDeviceLogSettingState.value =
                            _uploadDeviceLogSettingState.value.copy(connected = false, showUpdatingDialog = false)
                        _event.emit(UploadDeviceLogSettingEvent.ShowToast("设备日志上传失败"))
                    }


                    WorkInfo.State.RUNNING -> {
                        // The worker reports raw progress on a 0..300 scale
                        val progress = workInfo?.progress?.getInt("progress", 0) ?: 0
                        // For example, a reported 150 gives 0.5f, and a missing key gives 0f.
                        val percentage = (progress / 300f)
                        _uploadDeviceLogSettingState.value =
                            _uploadDeviceLogSettingState.value.copy(uploadProgress = percentage)
                        LogUtil.d("startUploadDeviceLogWorker：${percentage}")
                    }

                    else -> {

                    }
                }
            }
    }

    /**
     * Shared by disconnect, device change, a new upload, user cancel and onCleared. It calls
     * LbUpBleUart.stop(), cancels every job carrying the tag, not only one started here, and hides
     * the progress dialog.
     */
    private fun cancelUploadWorker() {
        LbUpBleUart.stop()
        WorkManager.getInstance(context).cancelAllWorkByTag("upload_device_log_worker")
        _uploadDeviceLogSettingState.value =
            _uploadDeviceLogSettingState.value.copy(showUpdatingDialog = false)
        LogUtil.d("cancelUploadWorker stop LbUpBleUart cancelAllWorkByTag")
    }

    // Returns a check that, when invoked, launches the Bluetooth availability check in the given scope
    private fun preScanChecker(
        scope: CoroutineScope,
        context: Context,
        emitEvent: suspend (UploadDeviceLogSettingEvent) -> Unit
    ): suspend () -> Unit = {
        scope.catchLaunch {
            // The order matters: a missing Bluetooth component is reported before a disabled
            // adapter, so OpenBlueTooth is only requested when the component is present, and
            // GotoScan only when both checks pass.
            when {
                !BlueToothUtils.isBluetoothValid(context) -> {
                    LogUtil.d("蓝牙模块异常，未监测到蓝牙组件")
                    emitEvent(UploadDeviceLogSettingEvent.ShowToast("蓝牙模块异常，未监测到蓝牙组件"))
                }

                !BlueToothUtils.isBluetoothEnable(context) -> {
                    LogUtil.d("蓝牙未打开，去打开蓝牙")
                    emitEvent(UploadDeviceLogSettingEvent.OpenBlueTooth)
                }

                else -> {
                    LogUtil.d("蓝牙已打开，直接去扫描")
                    emitEvent(UploadDeviceLogSettingEvent.GotoScan)
                }
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        LogUtil.d("UploadDeviceLogSettingViewModel onCleared")
        // Stops any upload still running, so the tagged job is cancelled once nothing is left to
        // observe it.
        cancelUploadWorker()
    }
}
