package com.valrovex.deviceupdate.worker

import com.valrovex.basemodule.util.LogUtil

import kotlinx.coroutines.Job

/**
 * Cancellation callback: stops collectJob, the worker's job and retry scanning, whatever the
 * cause.
 */
class CollectCancelHandler(private val collectJob: Job, private val worker: DeviceDfuWorker) :
    (Throwable?) -> Unit {

    /**
     * Calls the receiver function.
     *
     * @param p1 the cancellation cause, or null
     */
    override fun invoke(p1: Throwable?) {
        LogUtil.e("invokeOnCancellation: cancel the coroutine!")
        collectJob.cancel()
        worker.job?.cancel()
        worker.stopRetryScan()
    }
}
