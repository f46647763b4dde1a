/*
 * Zero-argument callback that hides the unbind-device tip by clearing the view model flag.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel

internal class HideUnbindTipAction(
    private val viewModel: ElderInfoEditViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.tipUnbindDeviceShow.value = false
    }
}
