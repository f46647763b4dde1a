/*
 * Only records the START_STATE flag; no movement or event is triggered here.
 */
package com.valrovex.alarmmodule.viewModel

/**
 * 将标记移动状态置为开始态。
 */
internal fun ElderHistoryTrackMapViewModel.startMoveState() {
    currentMoveStatus = MoveMarkState.START_STATE
}
