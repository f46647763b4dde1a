/*
 * Writes a fixed debug line when the latest-position flow errors. The collector is ignored, so
 * nothing is emitted and the error details are not logged.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.LogUtil
import kotlinx.coroutines.flow.FlowCollector

class ElderLatestPositionErrorLogger {
    suspend operator fun invoke(flowCollector: FlowCollector<ResponseBaseBean<ElderLatestPositionBean>>) {
        LogUtil.d("getElderLatestPosition catch error ")
    }
}
