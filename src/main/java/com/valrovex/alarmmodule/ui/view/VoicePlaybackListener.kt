/*
 * Resets isPlayVoice when the MediaPlayer finishes, returning the voice icon to its static image.
 */
package com.valrovex.alarmmodule.ui.view

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState

internal class VoicePlaybackListener(private val isPlayVoice: MutableState<Boolean>) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        isPlayVoice.value = false
    }
}
