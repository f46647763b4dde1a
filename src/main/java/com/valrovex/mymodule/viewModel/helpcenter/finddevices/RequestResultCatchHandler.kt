/*
 * Handles an error caught in the position-polling flow by marking the view model's network request
 * as failed and logging it. RequestResultWithTimeoutCoroutine passes it to defineCatch.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.LogUtil
import kotlinx.coroutines.flow.FlowCollector

class RequestResultCatchHandler(
    private val viewModel: FindDevicesMapViewModel
) : suspend (FlowCollector<ResponseBaseBean<ElderLatestPositionBean>>) -> Unit {
    /**
     * The collector argument is not used, so nothing is emitted after an error.
     */
    override suspend fun invoke(p1: FlowCollector<ResponseBaseBean<ElderLatestPositionBean>>) {
        viewModel.run {
            netRequest.value = NetWorkStatusEnum.FAIL
            LogUtil.d("requestResultWithTimeout catch error message")
        }
    }
}
