/*
 * Error callback that ignores the throwable and resets the view model's request status to INIT.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.bean.NetWorkStatusEnum

class BindDeviceViewModelSaveMassttress2111(
    private val viewModel: BindDeviceViewModel,
) :
    (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        viewModel.requestStatus.value = NetWorkStatusEnum.INIT
    }
}
