/*
 * Function object that forwards each invocation to the view model's checkWiredNetwork, usable
 * wherever a () -> Unit callback is expected.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.deviceModule.viewModel.BindTpLinkCameraViewModel

class CheckWiredNetworkAction(private val viewModel: BindTpLinkCameraViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.checkWiredNetwork()
    }

}
