/*
 * Handles a progress-bar change by moving the playback end index, mEndIndex, to a new value
 * computed from the progress. It finishes the move when the end is already past the last point or
 * would go beyond it. Only while playing does it set the move state and emit an event, so the view
 * restarts the marker from that progress.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.util.LogUtil

/**
 * Description: ElderHistoryTrackMapViewModel 中进度条进度变化的处理
 */

suspend fun ElderHistoryTrackMapViewModel.progressChanged(intent: ElderHistoryTrackMapIntent.OnProgressChanged) {
    LogUtil.d("OnProgressChanged progress=${intent.progress}")
    // 0进度时不移动
    if (intent.progress == 0) return
    // 如果没有数据就直接退出了
    val amapList = trackInfo?.amapList
    if (amapList.isNullOrEmpty()) return
    // 结束位置已经是最后一个点
    if (mEndIndex == amapList.size) {
        // 已经移动完成了,结束移动
        moveFinish()
        // An end index equal to the list size means the last point is already covered, so the new
        // progress value is ignored.
        return
    }
    // 重新指定播放结束位置
    mEndIndex = nextStepIndex(intent.progress + 1)
    // 如果新指定的位置大于了最大值,同样进行结束处理
    if (mEndIndex > (trackInfo?.amapList?.size ?: 0)) {
        // 如果大于最大值了,直接结束
        moveFinish()
        return
    } else {
        // 只有playStatus为true时才变更状态，防止拉动进度时执行SmoothMoveMarker回调流程导致状态不一致
        if (_historyTrackMapState.value.playStatus) {
            currentMoveStatus = MoveMarkState.MOVE_STATE
            // 通知从新的进度开始移动
            _event.emit(ElderHistoryTrackMapEvent.ResetMoveWithProgress(intent.progress))
        } else {
            LogUtil.d("OnProgressChanged want to set currentMoveStatus MOVE_STATE but playStatus false")
        }
    }

}
