/*
 * Resets the bind view model's requestStatus to INIT whenever it is invoked with any throwable.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.bean.NetWorkStatusEnum

private class SetWifiErrorHandler(private val model: BindDeviceViewModel) :
    ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) {
        model.requestStatus.value = NetWorkStatusEnum.INIT
    }
}
