/*
 * Callable object that sets the worker's status to a new verify-complete value on every call.
 */
package com.valrovex.deviceupdate.worker

import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusVerifyComplete

class VerifyCompleteOnReplay(private val worker: DeviceDfuWorker) : () -> Unit {

    /**
     * Calls the receiver function.
     */
    override fun invoke() {
        worker._status.value = DfuStatusVerifyComplete()
    }
}
