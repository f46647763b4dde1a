/*
 * Forwards a bind-status failure message to lockStepInfo with a null bound flag.
 */
package com.valrovex.deviceModule.viewModel

class BindStatusMessageHandler(
    private val model: BindDeviceViewModel
) : (String?) -> Unit {

    override fun invoke(message: String?) {
        model.lockStepInfo.finishBindStatusRequest(null, msg = message)
    }
}
