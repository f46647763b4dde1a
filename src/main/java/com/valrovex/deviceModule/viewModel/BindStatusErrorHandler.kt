/*
 * Handles a failed bind-status request. It resets the model's request status to INIT, then toasts
 * the error text, or a fixed fallback text when the error is null.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum

class BindStatusErrorHandler(
    private val model: BindDeviceViewModel
) : (String?) -> Unit {

    override fun invoke(info: String?) {
        model.requestStatus.value = NetWorkStatusEnum.INIT
        EventBusDealToast.postMes(info ?: "请求失败!")
    }
}
