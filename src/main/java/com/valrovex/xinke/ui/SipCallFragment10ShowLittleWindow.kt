/*
 * Forwards each received Boolean unchanged to the view model's setShowLittleWindow.
 */
package com.valrovex.xinke.ui

import com.valrovex.xinke.viewModel.SipViewModel

private class SipCallFragment10ShowLittleWindow(private val viewModel: SipViewModel) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.setShowLittleWindow(value)
    }

}
