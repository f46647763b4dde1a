/*
 * Renders a modal's content that prompts about the named device. Its confirm button runs
 * WhiteListJumpAction with the navigation data and the msisdnId state, and its cancel button runs
 * DismissNoticeAction. A watcher closes the modal once the shared disposed flag turns true.
 */
package com.valrovex.deviceModule.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.basemodule.baseui.TipDialogContent

internal class DeviceTipDialogContent(
    private val deviceName: String,
    private val arguments: Bundle?,
    private val navController: NavHostController,
    private val careObjectId: String,
    private val deviceType: Int,
    private val deviceIterationNumber: String,
    private val msisdnId: MutableState<String>,
    private val disposed: MutableState<Boolean>
) {
    /**
     * Takes the modal it is shown in, so every action closes that same EmoModal.
     */
    @Composable
    operator fun invoke(emo: EmoModal) {
        TipDialogContent(
            title = "$deviceName“通话名单”设置！",
            TipContent = { DeviceNoticeText(deviceName)() },
            positiveText = "现在去设置",
            positiveAction = WhiteListJumpAction(
                arguments, navController, careObjectId, emo, deviceType, deviceIterationNumber, msisdnId
            ),
            negativeButtonText = "暂不设置",
            negativeAction = DismissNoticeAction(navController, emo),
        )
        // Keyed on Unit, so the watcher starts once and is cancelled when this content leaves
        // composition.
        LaunchedEffect(Unit) { DismissOnDisposeEffect(disposed, emo)(this) }
    }
}
