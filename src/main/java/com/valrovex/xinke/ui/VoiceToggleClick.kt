/*
 * Click handler that toggles recording in a launched coroutine: it starts the recorder when
 * haveVoice is false, stops it otherwise, then flips haveVoice.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.familyhelper.recorder.AudioRecorder
import kotlinx.coroutines.CoroutineScope

internal class VoiceToggleClick(
    private val rememberCoroutineScope: CoroutineScope,
    private val haveVoice: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        rememberCoroutineScope.catchLaunch {
            if (!haveVoice.value) {
                AudioRecorder.init()
                AudioRecorder.start()
            } else {
                // Errors from stop are printed and swallowed, so the flag still flips.
                try {
                    AudioRecorder.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // If init or start throws, this line is not reached.
            haveVoice.value = !haveVoice.value
        }
    }
}
