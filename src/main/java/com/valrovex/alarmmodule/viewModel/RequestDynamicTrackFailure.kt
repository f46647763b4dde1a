/*
 * Records a failed track request by setting the network state to FAIL, then shows a toast.
 */
package com.valrovex.alarmmodule.viewModel

import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil
import kotlinx.coroutines.launch

/**
 * Description: requestDynamicTrack 请求失败时的处理
 */
fun ElderHistoryTrackMapViewModel.handleDynamicTrackFailure(s: String?) {
    LogUtil.d("requestDynamicTrack onFailure error message=$s")
    _historyTrackMapState.value = _historyTrackMapState.value.copy(netRequest = NetWorkStatusEnum.FAIL)
    // Launch is needed because this function is not suspend, but the toast emit is.
    viewModelScope.launch {
        showTrackFailureToast(s)
    }
}
