/*
 * Resets marker playback for a new track result and shows its first position before the map
 * refresh event is sent.
 */
package com.valrovex.alarmmodule.viewModel

/**
 * 处理轨迹结果：先结束当前移动，再更新轨迹信息并刷新地图，无轨迹时给出提示。
 */
internal suspend fun ElderHistoryTrackMapViewModel.handleTrackPair(trackPair: MapElderTrackPair) {
    moveFinish()
    trackInfo = trackPair
    // 开始绘制历史轨迹
    mEndIndex = nextStepIndex(1)
    val curIndex = 0
    // Null when dynamicTrackList is null or empty, and showPositionInfo then receives null.
    val positionInfo = trackInfo?.dynamicTrackList?.getOrNull(curIndex)
    showPositionInfo(positionInfo)
    _event.emit(ElderHistoryTrackMapEvent.RefreshMap) // 刷新地图
    // 无轨迹时提示
    if (trackPair.amapList.isNullOrEmpty()) {
        _event.emit(ElderHistoryTrackMapEvent.ShowToast("${_historyTrackMapState.value.selectTime}无该长者轨迹信息！"))
    }
}
