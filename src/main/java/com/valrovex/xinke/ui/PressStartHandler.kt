package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.familyhelper.chat.chatHelper
import com.valrovex.familyhelper.recorder.AudioPlayer
import com.valrovex.familyhelper.recorder.AudioRecorder
import kotlinx.coroutines.CoroutineScope

internal class PressStartHandler(
    private val showBottomMenu: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val typeDelegate: MutableState<Int>
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        // The menu hides at once. Playback stops before recording starts, and type becomes 2 only
        // after the recorder and asr_start calls return.
        showBottomMenu.value = false
        coroutineScope.catchLaunch {
            AudioPlayer.stopAsync()
            AudioRecorder.init()
            AudioRecorder.start()

            chatHelper.sendAction("asr_start")

            typeDelegate.value = 2
        }
    }
}
