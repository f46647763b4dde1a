/*
 * Toggles the system microphone mute and inverts the shared speakAble state, so the state always
 * reports whether the mic is live.
 */
package com.valrovex.xinke.ui

import android.content.Context
import android.media.AudioManager

import androidx.compose.runtime.MutableState

// 麦克风开启和关闭
private class SipCallMicrophoneToggle(
    private val context: Context,
    private val speakAble: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // When speakAble is true the mic is muted, then the state flips to false.
        if (speakAble.value) {
            audioManager.isMicrophoneMute = true
        } else {
            audioManager.isMicrophoneMute = false
        }
        // Flipping only after the mute call keeps the state in step with the hardware.
        speakAble.value = !speakAble.value
    }
}
