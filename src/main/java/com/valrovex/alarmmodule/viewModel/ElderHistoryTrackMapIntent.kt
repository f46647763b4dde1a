/*
 * Sealed set of seven user actions on the history-track map screen; the three progress cases take
 * a plain Int, and ShowPositionInfo's desc defaults to an empty string.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.alarmmodule.bean.ElderDynamicTrackBean

/**
 * 用户意图
 */
sealed class ElderHistoryTrackMapIntent {
    /**滑动改变进度*/
    data class OnProgressChanged(val progress: Int) : ElderHistoryTrackMapIntent()

    /**移动结束*/
    data object MoveFinish : ElderHistoryTrackMapIntent()

    /**显示位置信息：轨迹中第 progress 个点的时间和地址，desc 说明来由*/
    data class ShowPositionInfo(val progress: Int, val desc: String = "") : ElderHistoryTrackMapIntent()

    /**刷新地图完成*/
    data object RefreshMapDone : ElderHistoryTrackMapIntent()

    /**改变倍速*/
    data object ChangeSpeed : ElderHistoryTrackMapIntent()

    /**播放按钮点击*/
    data object PlayButtonClick : ElderHistoryTrackMapIntent()

    /**
     * Carries the slider position unchecked; bounding it is left to whatever handles the intent.
     */
    data class SetSliderProgress(val progress: Int) : ElderHistoryTrackMapIntent()
}
