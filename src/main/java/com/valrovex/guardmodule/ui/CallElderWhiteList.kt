/*
 * Forwards the constructor's device and the view model's care object id to onGotoWhiteList.
 */
package com.valrovex.guardmodule.ui

import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.guardmodule.viewModel.CallElderViewModel

class CallElderWhiteList(
    private val viewModel: CallElderViewModel,
    private val onGotoWhiteList: (BaseDevice, String) -> Unit,
    private val bean: BaseDevice
) : (BaseDevice) -> Unit {

    override fun invoke(it: BaseDevice) {

        // Skips the callback while careObjectId is null; inside let, it names the id rather than
        // the invoked device.
        viewModel.careObjectId?.let {

            onGotoWhiteList(bean, it)
        }
    }
}
