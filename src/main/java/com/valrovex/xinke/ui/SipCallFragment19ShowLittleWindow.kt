/*
 * Passes each received Boolean straight to the view model's setShowLittleWindow.
 */
package com.valrovex.xinke.ui

import com.valrovex.xinke.viewModel.SipViewModel

class SipCallFragment19ShowLittleWindow(private val viewModel: SipViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.setShowLittleWindow(value)
    }

}
