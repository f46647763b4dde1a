/*
 * On a press, waits for release and then sends voice with the current move-out flag and type. For
 * types 2 and 3 it also stops the recorder and sends asr_stop after 300 ms, in a launched
 * coroutine so the handler does not wait. Type then returns to 1 unless it is 4.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.familyhelper.chat.chatHelper
import com.valrovex.familyhelper.recorder.AudioRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PressGestureHandler(
    private val sendVoice: (moveOut: Boolean, type: Int) -> Unit,
    private val moveOut: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val typeDelegate: MutableState<Int>
) {
    suspend fun PressGestureScope.invoke(offset: Offset) {
        // A cancelled gesture returns false, so nothing is sent and type stays unchanged.
        if (tryAwaitRelease()) {
            sendVoice(moveOut.value, typeDelegate.value)
            // Type is read after sendVoice, so a value that sendVoice sets decides this check.
            if (typeDelegate.value == 2
                || typeDelegate.value == 3
            ) {
                coroutineScope.catchLaunch {
                    delay(300)
                    // A failing recorder stop is swallowed so asr_stop is still sent.
                    try {
                        AudioRecorder.stop()
                    } catch (_: Exception) {
                    }
                    chatHelper.sendAction("asr_stop")
                }
            }
            if (typeDelegate.value != 4) {
                typeDelegate.value = 1
            }
        }

    }


}
