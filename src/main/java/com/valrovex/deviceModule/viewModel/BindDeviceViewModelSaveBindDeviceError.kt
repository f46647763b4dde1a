/*
 * Error callback for saving a bound device: with lock step info it reports the failure there, and
 * without it it resets the view model's request status to INIT.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.bean.NetWorkStatusEnum

class BindDeviceViewModelSaveBindDeviceError(
    private val lockInfo: LockBindStepInfo?,
    private val viewModel: BindDeviceViewModel
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (lockInfo != null) {
            lockInfo.postFailure()
        } else {
            viewModel.requestStatus.value = NetWorkStatusEnum.INIT
        }
    }
}
