/*
 * Callable object that forwards each invocation to the worker's sendInitPackage step.
 */
package com.valrovex.deviceupdate.worker

class SendInitPackageOnReplay(private val worker: DeviceDfuWorker) : () -> Unit {

    /**
     * Calls the receiver function.
     */
    override fun invoke() {
        worker.sendInitPackage()
    }
}
