/*
 * Marks the history-track map refresh as failed, then emits a toast event; `emit` suspends, so
 * this must be called from a coroutine.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil

suspend fun ElderHistoryTrackMapViewModel.handleDynamicTrackError() {
    LogUtil.d("requestDynamicTrack catch error message")
    // `copy` keeps every other field of the current state and replaces only the refresh status.
    _historyTrackMapState.value = _historyTrackMapState.value.copy(
        refreshStatus = NetWorkStatusEnum.FAIL
    )
    _event.emit(ElderHistoryTrackMapEvent.ShowToast("查找长者轨迹失败"))
}
