/*
 * Turns each DeviceScannedContent snapshot into dialog content through a returned lambda that
 * keeps the highest DFU percent seen in a captured counter. The lambda branches on showDialog,
 * then zipExit, then the type of dfuStatus. Every visible branch shows the same status and tip
 * text and differs only in progress and in whether the callback fires. A hidden snapshot resets
 * the counter, so a new upgrade starts from zero only after the lambda has mapped at least one
 * hidden state.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewError
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewInit
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewLoading
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewSuccess

import kotlin.ranges.coerceAtLeast

/**
 * 用于将[DeviceScannedContent]状态转化为[UpdateDialogContentState]
 * @param updateSoftwareResult 当设备升级失败或成功时回调
 */
fun UpdateDialogContentStateMapper(updateSoftwareResult: (SoftwareUpdateResult) -> Unit): (DeviceScannedContent) -> UpdateDialogContentState {
    // 记录已达到的最大进度，对话框关闭时清零
    var totalPercent = 0
    return {content ->
        if (content.showDialog) {
            if (content.zipExit) {
                when(content.dfuStatus){
                    is DfuViewInit -> {
                        UpdateDialogContentState.Show(
                            progress = totalPercent.toFloat()/100.0f,
                            statusDesc = "正在升级",
                            tips = "请稍候..."
                        )
                    }
                    is DfuViewLoading -> {
                        // coerceAtLeast keeps the progress from going backwards: with the counter
                        // at 40 and a reported percent of 25, it stays at 40 and shows as 0.4.
                        totalPercent = totalPercent.coerceAtLeast(content.dfuStatus.percent)
                        UpdateDialogContentState.Show(
                            progress = totalPercent.toFloat()/100.0f,
                            statusDesc = "正在升级",
                            tips = "请稍候..."
                        )
                    }
                    is DfuViewError -> {
                        // The callback runs on every snapshot mapped in this state, not once,
                        // while the bar holds the last maximum.
                        updateSoftwareResult(SoftwareUpdateResult.FAILURE)
                        UpdateDialogContentState.Show(
                            progress = totalPercent.toFloat()/100.0f,
                            statusDesc = "正在升级",
                            tips = "请稍候..."
                        )
                    }
                    is DfuViewSuccess -> {
                        updateSoftwareResult(SoftwareUpdateResult.SUCCESS)
                        UpdateDialogContentState.Show(
                            progress = totalPercent.toFloat()/100.0f,
                            statusDesc = "正在升级",
                            tips = "请稍候..."
                        )
                    }
                }
            }else{
                UpdateDialogContentState.Show(
                    progress = totalPercent.toFloat()/100.0f,
                    statusDesc = "正在升级",
                    tips = "请稍候..."
                )
            }
        }else{
            // Clearing the counter here means a later dialog starts its bar at 0.0.
            totalPercent = 0
            UpdateDialogContentState.Dismiss
        }
    }
}
