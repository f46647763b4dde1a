/*
 * Wraps a Boolean callback that passes each expand value to SipViewModel.setShowLittleWindow.
 */
package com.valrovex.xinke.ui

import com.valrovex.xinke.viewModel.SipViewModel

class SipCallFragmentLaunch(private val viewModel: SipViewModel) : (Boolean) -> Unit {
    override fun invoke(expand: Boolean) {
        viewModel.setShowLittleWindow(expand)
    }

}
