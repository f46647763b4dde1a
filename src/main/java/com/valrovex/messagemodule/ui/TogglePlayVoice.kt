/*
 * Starts or pauses voice playback through MediaManger. Playback uses baseImageUrl + url, and
 * isPlayVoice tracks whether a sound was last started.
 */
package com.valrovex.messagemodule.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.MediaManger

/**
 * 播放或暂停语音
 */
fun togglePlayVoice(
    context: Context,
    url: String,
    isPlayVoice: MutableState<Boolean>
) {
    // The current flag decides the action, so the same tap both starts and stops playback.
    if (isPlayVoice.value) {
        isPlayVoice.value = false
        MediaManger.getInstance(context)?.pause()
    } else {
        isPlayVoice.value = true
        MediaManger.getInstance(context)?.palysound(ConstantUtil.baseImageUrl + url) {
            isPlayVoice.value = false
        }
    }
}
