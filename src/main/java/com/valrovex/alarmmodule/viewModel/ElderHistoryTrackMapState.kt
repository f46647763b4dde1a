/*
 * Immutable snapshot of a track-playback map screen's state; since every property is a val,
 * changes need copy().
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.bean.NetWorkStatusEnum

/**
 * Defaults give an idle screen: request INIT, playback off at speed 1 and progress 0, with "none"
 * labels for time and address.
 */
data class ElderHistoryTrackMapState(
    val selectTime: String = "",
    val netRequest: NetWorkStatusEnum = NetWorkStatusEnum.INIT,
    val playStatus: Boolean = false,
    val currentSpeed: Int = 1,
    val progress: Int = 0,
    val trackTime: String = "时间：无",
    val trackAddress: String = "地址：无",
)
