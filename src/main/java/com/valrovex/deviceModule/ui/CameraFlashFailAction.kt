/*
 * Wraps the view model's cameraFlashFail call in a no-argument function object, so it can be
 * handed over as a click callback.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.deviceModule.viewModel.BindTpLinkCameraViewModel

class CameraFlashFailAction(private val viewModel: BindTpLinkCameraViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.cameraFlashFail()
    }

}
