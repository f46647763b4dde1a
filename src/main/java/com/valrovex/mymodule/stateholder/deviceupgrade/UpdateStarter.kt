/*
 * Returns a function that takes a firmware file and starts an update of the currently selected
 * device, reporting each stage through updateDfuStatus. NB_AC devices are updated directly through
 * the BM8701 helper over BLE: the MTU is set, the device is connected, the connection priority is
 * raised, and then the upgrade callback's percentages are turned into loading and success states.
 * All other devices are handed to a DeviceDfuWorker through WorkManager, and that work's state
 * flow is mapped onto the same loading, success and error states. Both paths run inside
 * catchLaunch on the supplied scope.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceupdate.worker.DeviceDfuWorker
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.normal.WrapUpdateBean
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewError
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewLoading
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewStatus
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewSuccess
import com.sleepace.sdk.bm8701_2_ble.BM8701Helper
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * @description 固件升级
 */
fun UpdateStarter(
    coroutineScope: CoroutineScope,
    context: Context,
    getSelectedDevice: () -> WrapUpdateBean,
    moshi: Moshi,
    updateDfuStatus: (DfuViewStatus, String) -> Unit
): (File) -> Unit = { file: File ->
    coroutineScope.catchLaunch {
        LogUtil.d("UpdateStarter start update work")
        // The selected device is read once, when the returned function is called, so later
        // selection changes do not affect an update already under way.
        val selectedLbDevice = getSelectedDevice().scanDeviceInfo
        if (selectedLbDevice.devType == LbDeviceType.DEVICE_TYPE_NB_AC) {
            // AC的升级
            val bm8701Helper =
                BM8701Helper.getInstance(context)
            // An MTU of 509 is requested before connecting, and its callback result is ignored.
            bm8701Helper?.setMtu(selectedLbDevice.mac, 509) { _, _ -> }
            bm8701Helper?.connectDevice(
                selectedLbDevice.deviceName,
                selectedLbDevice.mac,
                20000
            ) { _, cbMap ->
                if ("connect_device" == cbMap?.callbackType) {
                    // Only the "connect_device" callback type is acted on, and a failed connection
                    // reports an error with an empty message.
                    if (cbMap.isSuccess) {
                        bm8701Helper?.requestConnectionPriority(selectedLbDevice.mac, 1)
                        coroutineScope.catchLaunch {
                            // The upgrade starts 500 ms after the connection priority request, in
                            // a separate coroutine.
                            delay(500)
                            bm8701Helper.upgradeDevice(
                                selectedLbDevice.mac,
                                0,
                                0,
                                selectedLbDevice.version,
                                File(file.absolutePath)
                            ) { _, data ->
                                if (data.isSuccess) {
                                    // The result is treated as a percentage: 40 emits loading(40),
                                    // while 100 emits loading(100) and then success.
                                    val percent = data.result!!
                                    updateDfuStatus(DfuViewLoading(percent), "")
                                    if (percent == 100) {
                                        updateDfuStatus(DfuViewSuccess(), "")
                                    }
                                } else {
                                    updateDfuStatus(DfuViewError(""), "")
                                }
                            }
                        }
                    } else {
                        updateDfuStatus(DfuViewError(""), "")
                    }
                }
            }
            // Returning here keeps NB_AC devices off the WorkManager path, and the BLE callbacks
            // continue to report status after this coroutine ends.
            return@catchLaunch
        }

        // Any earlier work under the same tag is cancelled first, so an older update cannot keep
        // running alongside the new one.
        WorkManager.getInstance(context).cancelAllWorkByTag("device_dfu_worker")
        val dfuRequest = OneTimeWorkRequestBuilder<DeviceDfuWorker>()
            .addTag("device_dfu_worker")
            .setInputData(
                Data.Builder()
                    .putString(
                        "lbDevice",
                        moshi.adapter(LbDevice::class.java).toJson(selectedLbDevice)
                    )
                    .putString("address", selectedLbDevice.bluetoothDevice?.address)
                    .putString(
                        "file",
                        file.absolutePath
                    )
                    .build()
            )
            .build()

        // add observer
        WorkManager.getInstance(context)
            .enqueue(dfuRequest)
        // collectLatest keeps this coroutine suspended for as long as the work's info flow emits.
        // RUNNING reads the "progress" key, falling back to 0 when it is absent.
        WorkManager
            .getInstance(context)
            .getWorkInfoByIdFlow(dfuRequest.id)
            .collectLatest {
                // A null WorkInfo, or any state such as ENQUEUED, BLOCKED or CANCELLED, falls into
                // the else branch and emits no status.
                when (it?.state) {
                    WorkInfo.State.RUNNING -> updateDfuStatus(
                        DfuViewLoading(
                            it?.progress?.getInt(
                                "progress",
                                0
                            ) ?: 0
                        ), ""
                    )

                    WorkInfo.State.SUCCEEDED -> updateDfuStatus(DfuViewSuccess(), "")
                    WorkInfo.State.FAILED -> updateDfuStatus(DfuViewError(""), "")
                    else -> {}
                }
            }
    }
}
