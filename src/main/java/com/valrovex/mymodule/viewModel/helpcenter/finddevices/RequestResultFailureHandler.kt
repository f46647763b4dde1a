/*
 * Handles a position response that reports failure by marking the network request as failed and
 * logging the message. RequestResultOnEach passes it to resultBase as the failure branch.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil

class RequestResultFailureHandler(
    private val viewModel: FindDevicesMapViewModel
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        viewModel.run {
            netRequest.value = NetWorkStatusEnum.FAIL
            LogUtil.d("requestResultWithTimeout requestResult onFailure error message=$p1")
        }
    }

}
