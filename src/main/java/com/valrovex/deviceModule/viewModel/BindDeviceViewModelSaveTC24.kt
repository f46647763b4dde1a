/*
 * Error callback that discards the throwable and sets the view model's request status back to
 * INIT.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.bean.NetWorkStatusEnum

class BindDeviceViewModelSaveTC24(
    private val viewModel: BindDeviceViewModel,
) :
    (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        viewModel.requestStatus.value = NetWorkStatusEnum.INIT
    }
}
