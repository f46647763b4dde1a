package com.valrovex.alarmmodule.viewModel

/**
 * Description: ElderHistoryTrackMapViewModel 中切换播放速度
 */

suspend fun ElderHistoryTrackMapViewModel.changeSpeed() {
    // 切换到下一档速度
    _historyTrackMapState.value = _historyTrackMapState.value.copy(
        currentSpeed = nextSpeed(_historyTrackMapState.value.currentSpeed)
    )
}
