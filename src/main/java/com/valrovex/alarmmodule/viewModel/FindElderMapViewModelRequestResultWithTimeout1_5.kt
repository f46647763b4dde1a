/*
 * A stateless singleton collector that accepts each position response and does nothing with it,
 * for use where a terminal collect needs a collector.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal object FindElderMapViewModelRequestResultWithTimeout1_5 : FlowCollector<ResponseBaseBean<ElderLatestPositionBean>> {
    // Emitted values are discarded; results are handled upstream.
    override suspend fun emit(value: ResponseBaseBean<ElderLatestPositionBean>) {
    }
}
