/*
 * Forwards each invocation to the view model's restartAddDevice, so the call can be passed along
 * as a () -> Unit callback.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.deviceModule.viewModel.BindTpLinkCameraViewModel

class RestartAddDeviceAction(private val viewModel: BindTpLinkCameraViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.restartAddDevice()
    }

}
