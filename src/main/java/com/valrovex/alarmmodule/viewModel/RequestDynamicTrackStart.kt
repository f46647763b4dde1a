/*
 * Marks the track request as loading by setting the network state to LOADING_Dialog, keeping the
 * other state fields through copy.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil

/**
 * Description: requestDynamicTrack 请求开始时的处理
 */
fun ElderHistoryTrackMapViewModel.markRequestStarted() {
    _historyTrackMapState.value = _historyTrackMapState.value.copy(netRequest = NetWorkStatusEnum.LOADING_Dialog)
    LogUtil.d("requestDynamicTrack currentPage=${currentPage} onStart")
}
