/*
 * Exposes the view model's refresh as a plain no-argument callback.
 */
package com.valrovex.guardmodule.ui

import com.valrovex.guardmodule.viewModel.CallElderViewModel

class CallElderRefresh(private val viewModel: CallElderViewModel) : ()->Unit{
    override fun invoke() {
        viewModel.refresh()
    }
}
