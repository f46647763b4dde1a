/*
 * Runs the device update as a state machine that reacts to one emitted status at a time. Each
 * branch reads shared state on the worker, such as the target device, zip file, connection flag
 * and picture or firmware success flags. From that state it either starts the next step or sets
 * the next status directly, which skips steps that are not needed. The success and error statuses
 * stop the uart, reset parameters and publish the final view status.
 */
package com.valrovex.deviceupdate.worker

import android.util.Log

import com.valrovex.library_device.lb_ble.LbUpBleUart
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatus
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusDataSaveComplete
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusDefault
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusDfuSuccess
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusGetChipSuccessAndDfu
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusUnzipDatAndBin
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusUnzipPicAndDfu
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusUpdateError
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusUpdatePicComplete
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusUpdateSuccess
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusVerifyComplete
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewError
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewLoading
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewSuccess

import kotlinx.coroutines.flow.FlowCollector

class StatusCollector(private val worker: DeviceDfuWorker) : FlowCollector<DfuStatus> {

    /**
     * emit the DfuStatus value
     *
     * @param status the DfuStatus value
     */
    override suspend fun emit(status: DfuStatus) {
        Log.e(worker.TAG,"${worker.isConnected}: ${status.javaClass.name}")
        // Without a target device every status is ignored, and the dfuDevice!! dereferences below
        // rely on this check.
        if (worker.dfuDevice == null) return

        when (status) {
            is DfuStatusDefault -> {
                // If a picture update is needed, the zip is unpacked first. Otherwise the whole
                // zip becomes the update file and the next status is set straight away.
                if (worker.dfuDevice!!.needUpdatePic) {
                    worker.unzipPicAndDfuPackage(worker.mZipFile!!)
                } else {
                    worker.dfuFile = worker.mZipFile
                    worker._status.value = DfuStatusUnzipPicAndDfu()
                }
            }
            is DfuStatusUnzipPicAndDfu -> {
                // Boot-mode devices, devices that need no picture, or a dropped connection stop
                // here without setting a further status.
                if (worker.dfuDevice!!.isBoot) return
                if (!worker.dfuDevice!!.needUpdatePic) return
                if (!worker.isConnected) return
                // An up-to-date picture is marked as done, so the firmware-success branch below
                // does not reconnect for it.
                if (!worker.isLatestPic()) {
                    worker.startToUpdatePic()
                } else {
                    worker.updatePicSuccess = true
                    worker._status.value = DfuStatusUpdatePicComplete()
                }
            }
            is DfuStatusUpdatePicComplete -> {
                if (!worker.isConnected) return
                if (!worker.updateDfuSuccess) {
                    worker.startToDataSave()
                } else {
                    worker.closeConnect()
                    worker._status.value = DfuStatusUpdateSuccess()
                }
            }
            is DfuStatusGetChipSuccessAndDfu -> {
                worker.handleDfuZipFile()
            }
            is DfuStatusDataSaveComplete -> {
                if (!worker.isConnected) return
                worker.cancelWaitJob()
                worker.handleDfuZipFile()
            }
            is DfuStatusUnzipDatAndBin -> {
                // A device in boot mode skips the verification and goes straight to the
                // verify-complete status.
                if (worker.dfuDevice!!.isBoot) {
                    worker._status.value = DfuStatusVerifyComplete()
                    return
                }
                if (!worker.isConnected) return
                worker.startToVerifyBeforeGoodixDfu()
            }
            is DfuStatusVerifyComplete -> {
                if (worker.isConnected) {
                    worker.closeConnect()
                }
                //for goodix
                worker.scanGoodixDfuDevice()
            }
            is DfuStatusDfuSuccess -> {
                // Example: if the picture is not yet done, not the latest version and is needed,
                // the worker reconnects and returns to the picture step. Any other combination
                // finishes.
                if (!worker.updatePicSuccess &&
                    !worker.isLatestPic() && worker.dfuDevice!!.needUpdatePic
                ) {
                    // reconnect to update the picture after the firmware update
                    worker.connectDevice()
                    worker._status.value = DfuStatusUnzipPicAndDfu()
                } else {
                    worker.closeConnect()
                    worker._status.value = DfuStatusUpdateSuccess()
                }

            }
            is DfuStatusUpdateSuccess -> {
                LbUpBleUart.stop()
                worker.initParam()
                //update success combine
                worker._dfuStatus.value = DfuViewLoading(100)
                worker._dfuStatus.value = DfuViewSuccess()
            }
            is DfuStatusUpdateError -> {
                // The error message fills both the description and the view error. The retry scan
                // is stopped before the uart shuts down and the parameters reset.
                worker._dfuDesc.value = status.errorMsg
                worker.stopRetryScan()
                worker._dfuStatus.value = DfuViewError(status.errorMsg)
                LbUpBleUart.stop()
                worker.initParam()
            }
        }
    }
}
