/*
 * Runs one delayed poll for the elder's latest position. It waits the given interval, queries the
 * repository for the find result, and emits the response to the supplied collector.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FindElderMapViewModel.`FindElderMapViewModelRequestResultWithTimeout1_1`(
    interval: Long,
    recordId: String?,
    flowCollector: FlowCollector<ResponseBaseBean<ElderLatestPositionBean>>
) {
    delay(interval)
    // A missing chosen device or record id is sent as an empty string rather than skipping the
    // request.
    val response = alarmRepository.requestFindElderResult(
        careObjectId = careObjectId,
        deviceId = chooseDevice?.deviceId ?: "",
        recordId = recordId ?: ""
    )
    flowCollector.emit(response)
}
