/*
 * Shows the left-side voice icon: a static image while isPlayVoice is false and an animated GIF
 * while it is true. Because the state is read inside the composable, the icon swaps when playback
 * starts or ends.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.valrovex.alarmmodule.R
import com.valrovex.basemodule.baseui.GifImage

internal class OtherPersonVoiceIcon(private val isPlayVoice: MutableState<Boolean>) {
    @Composable
    operator fun invoke(it: String) {
        if (!isPlayVoice.value) {
            Image(painter = painterResource(id = R.mipmap.img_start_voice_left),
                contentDescription = "")
        } else {
            GifImage(Modifier, R.mipmap.voice_player_left)
        }
    }

}
