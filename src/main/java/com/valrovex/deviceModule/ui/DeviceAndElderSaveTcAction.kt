/*
 * Passes each string it receives straight to viewModel.saveTcReturnShowData, serving as a (String)
 * -> Unit callback.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.deviceModule.viewModel.BindDeviceViewModel

class DeviceAndElderSaveTcAction(
    private val viewModel: BindDeviceViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.saveTcReturnShowData(value)
    }

}
