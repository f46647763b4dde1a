/*
 * Writes a fixed debug line when the latest-position flow starts. The collector parameter is
 * unused, so nothing is emitted.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.LogUtil
import kotlinx.coroutines.flow.FlowCollector

class ElderLatestPositionStartLogger  {
    suspend operator fun invoke(flowCollector: FlowCollector<ResponseBaseBean<ElderLatestPositionBean>>) {
        LogUtil.d("getElderLatestPosition onStart")
    }
}
