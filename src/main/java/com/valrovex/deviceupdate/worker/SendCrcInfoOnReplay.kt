/*
 * Callable object that forwards each invocation to the worker's sendCrcInfo step.
 */
package com.valrovex.deviceupdate.worker

class SendCrcInfoOnReplay(private val worker: DeviceDfuWorker) : () -> Unit {

    /**
     * Calls the receiver function.
     */
    override fun invoke() {
        worker.sendCrcInfo()
    }
}
