/*
 * Supplies the body of a flow: it waits the given delay, asks the repository for the find result
 * of this device's record, and emits that single response to the collector.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.ResponseBaseBean

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class RequestResultFlow(
    private val delay: Long,
    private val model: FindDevicesMapViewModel,
    private val recordId: String?
) {
    suspend operator fun invoke(
        collector: FlowCollector<ResponseBaseBean<ElderLatestPositionBean>>
    ) {
        // 延迟后执行请求
        delay(delay)
        // A null recordId is sent as an empty string.
        val response =
            model.helpCenterRepository.requestFindElderResult(
                model.careObjectId,
                model.deviceId,
                recordId ?: ""
            )
        collector.emit(response)
    }
}
