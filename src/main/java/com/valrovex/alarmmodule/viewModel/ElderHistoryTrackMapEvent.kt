/*
 * Sealed set of seven one-off commands for the history-track map screen; three carry data, so a
 * when expression over it must handle every case.
 */
package com.valrovex.alarmmodule.viewModel

import android.view.View

/**
 * 地图事件
 */
sealed class ElderHistoryTrackMapEvent {
    data object RefreshMap : ElderHistoryTrackMapEvent() // 刷新地图

    data object StartMove : ElderHistoryTrackMapEvent() // 开始移动

    data object ResumeMove : ElderHistoryTrackMapEvent() // 继续移动

    data object PauseOrFinishMove : ElderHistoryTrackMapEvent() // 暂停或结束移动

    /**
     * The progress value is passed as given, with no range check.
     */
    data class ResetMoveWithProgress(val progress: Int) : ElderHistoryTrackMapEvent() // 重置移动

    data class ShowToast(val msg: String) : ElderHistoryTrackMapEvent() // 显示 toast

    data class LoadAvatar(val view: View?) : ElderHistoryTrackMapEvent() // 加载头像
}
