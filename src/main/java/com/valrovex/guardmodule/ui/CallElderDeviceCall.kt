/*
 * Passes a chosen device's msisdn, with the view model's phone category, to the onGotoCall
 * callback.
 */
package com.valrovex.guardmodule.ui

import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.guardmodule.viewModel.CallElderViewModel

class CallElderDeviceCall(
    private val viewModel: CallElderViewModel,
    private val onGotoCall: (String, String?) -> Unit
) : (BaseDevice) -> Unit {
    override fun invoke(it: BaseDevice) {
        // A null category becomes an empty string.
        onGotoCall(viewModel.phoneBean.deviceCategory ?: "", it.msisdn)
    }
}
