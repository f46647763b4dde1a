/*
 * Wraps a status and its description in one combined value, logging both and appending the
 * description to the worker's update log.
 */
package com.valrovex.deviceupdate.worker

import com.valrovex.basemodule.util.LogUtil
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewStatus
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewStatusCombine

fun combineStatus(worker: DeviceDfuWorker, dfuStatus: DfuViewStatus, desc: String) =
    DfuViewStatusCombine(dfuStatus, desc).apply {
        LogUtil.d("collectLatest dfuStatus=${dfuStatus} dfuDesc=${desc}")
        worker.updateLogUtil.writeLog(desc)
    }
