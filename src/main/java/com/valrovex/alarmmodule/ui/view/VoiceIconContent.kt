/*
 * Composable voice icon that shows a static image while isPlayVoice is false and an animated GIF
 * while it is true.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import com.valrovex.alarmmodule.R
import com.valrovex.basemodule.baseui.GifImage

private class VoiceIconContent(private val isPlayVoice: MutableState<Boolean>) {
    @Composable
    operator fun invoke(it: String) {
        // Reading the state here makes the icon recompose whenever playback starts or stops.
        if (!isPlayVoice.value) {
            Image(
                painterResource(R.mipmap.img_start_voice_right), "",
            )
        } else {
            GifImage(
                resId = R.mipmap.voice_player_right,
            )
        }
    }
}
