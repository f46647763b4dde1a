/*
 * Dispatches the play control by currentMoveStatus: START and STOP both call moveStart, MOVE
 * pauses and PAUSE resumes, so repeated calls alternate between pausing and resuming while a track
 * plays.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.util.LogUtil

/**
 * Description: ElderHistoryTrackMapViewModel 中根据当前移动状态切换播放、暂停、继续
 */

suspend fun ElderHistoryTrackMapViewModel.toggleMoveState() {
    LogUtil.d("currentMoveStatus: $currentMoveStatus")
    when (currentMoveStatus) {
        MoveMarkState.START_STATE -> {
            //开始移动
            moveStart()
        }

        MoveMarkState.MOVE_STATE -> {
            //正在移动中，则暂停
            movePause()
        }

        MoveMarkState.PAUSE_STATE -> {
            //继续移动
            moveResume()
        }

        MoveMarkState.STOP_STATE -> {
            //重新开始的情况与START_STATE一样
            moveStart()

        }
    }
}
