/*
 * Handles an error caught in the result-polling flow by setting the network state to FAIL and
 * logging it.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil

internal suspend fun FindElderMapViewModel.`FindElderMapViewModelRequestResultWithTimeout1_4`() {
    netRequest.value = NetWorkStatusEnum.FAIL
    LogUtil.d("requestResultWithTimeout catch error message")
}
