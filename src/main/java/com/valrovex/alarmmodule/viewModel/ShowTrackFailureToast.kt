/*
 * Emits the error as a toast event, using default text when null.
 */
package com.valrovex.alarmmodule.viewModel

/**
 * Description: requestDynamicTrack 请求失败时发送toast事件
 */
suspend fun ElderHistoryTrackMapViewModel.showTrackFailureToast(s: String?) {
    _event.emit(ElderHistoryTrackMapEvent.ShowToast(s ?: "查找长者轨迹失败"))
}
