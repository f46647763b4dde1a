/*
 * Maps each combined update status onto the worker's outcome. An error or a success resumes the
 * waiting continuation with the matching result, then cancels the worker's job and the collecting
 * scope. A loading status publishes its percentage as work progress. Any other status is ignored.
 */
package com.valrovex.deviceupdate.worker

import androidx.work.ListenableWorker
import androidx.work.workDataOf

import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewError
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewLoading
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewStatusCombine
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewSuccess

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun handleCombineStatus(
    it: DfuViewStatusCombine, cancellableContinuation: CancellableContinuation<ListenableWorker.Result>,
    worker: DeviceDfuWorker, scope: CoroutineScope
) {
    when (val dfuStatus = it.dfuViewStatus) {
        is DfuViewError -> {
            // The isActive check stops a second terminal status, or one that arrives after
            // cancellation, from resuming the continuation twice, which would throw.
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(ListenableWorker.Result.failure())
            }
            worker.job?.cancel()
            scope.cancel("dfuStatus collectLatest DfuViewError cancel collectLatest")
        }
        is DfuViewSuccess -> {
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(ListenableWorker.Result.success())
            }
            worker.job?.cancel()
            scope.cancel("dfuStatus collectLatest DfuViewSuccess cancel collectLatest")
        }
        is DfuViewLoading -> {
            worker.setProgress(
                workDataOf(
                    "progress" to dfuStatus.percent
                )
            )
        }
        else -> {}
    }
}
