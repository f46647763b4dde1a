/*
 * Toggles the speakerphone on each invoke and flips megaphoneDelegate to match; when
 * bluteHeadphonesConnect is true it only sets showBoxDelegate to true and leaves audio and the
 * flag untouched.
 */
package com.valrovex.xinke.ui

import android.content.Context
import android.media.AudioManager
import androidx.compose.runtime.MutableState

class SipCallSpeakerToggle16(
    private val bluteHeadphonesConnect: Boolean,
    private val mContext: Context,
    private val showBoxDelegate: MutableState<Boolean>,
    private val megaphoneDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Fixed at construction, so a changed connection state needs a new instance.
        if (bluteHeadphonesConnect) {
            showBoxDelegate.value = true
        } else {
            val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The speaker is set to the opposite of the flag, then the flag is flipped below.
            if (megaphoneDelegate.value) {
                audioManager.isSpeakerphoneOn = false
            } else {
                audioManager.isSpeakerphoneOn = true
            }
            megaphoneDelegate.value = !megaphoneDelegate.value
        }
    }

}
