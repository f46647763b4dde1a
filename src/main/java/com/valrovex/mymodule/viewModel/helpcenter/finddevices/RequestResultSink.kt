/*
 * Terminal collector for the polling flow. Emit discards every value, because RequestResultOnEach
 * has already handled each response before it reaches here.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import kotlinx.coroutines.flow.FlowCollector

object RequestResultSink : FlowCollector<ResponseBaseBean<ElderLatestPositionBean>> {
    override suspend fun emit(value: ResponseBaseBean<ElderLatestPositionBean>) {
    }
}
