/*
 * Handles each response emitted by the polling flow by passing it to resultBase with new success
 * and failure handlers, built from the same scope and view model.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.resultBase
import kotlinx.coroutines.CoroutineScope

class RequestResultOnEach(
    private val scope: CoroutineScope,
    private val viewModel: FindDevicesMapViewModel
) : suspend (ResponseBaseBean<ElderLatestPositionBean>?) -> Unit {
    override suspend fun invoke(value: ResponseBaseBean<ElderLatestPositionBean>?) {
        // A null response is skipped, so no state changes for it.
        value?.run {
            resultBase(
                RequestResultSuccessHandler(scope, viewModel),
                null,
                RequestResultFailureHandler(viewModel)
            )
        }
    }
}
