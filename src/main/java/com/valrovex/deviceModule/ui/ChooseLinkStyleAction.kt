/*
 * Passes the received string unchanged to the view model's chooseLinkStyle, fitting any (String)
 * -> Unit callback slot.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.deviceModule.viewModel.BindTpLinkCameraViewModel

class ChooseLinkStyleAction(private val viewModel: BindTpLinkCameraViewModel) : (String) -> Unit {

    override fun invoke(it: String) {
        viewModel.chooseLinkStyle(it)
    }
}
