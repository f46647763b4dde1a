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
        // The menu hides at once. Type becomes 2 before the recorder and asr_start calls run, so a
        // release that comes before they return still stops the recording. Playback stops before
        // recording starts.
        showBottomMenu.value = false
        typeDelegate.value = 2
        coroutineScope.catchLaunch {
            AudioPlayer.stopAsync()
            AudioRecorder.init()
            AudioRecorder.start()

            chatHelper.sendAction("asr_start")
        }
    }
}
