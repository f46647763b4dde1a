/*
 * Click handler that flags voice playback as active, then plays the item's audio from baseImageUrl
 * plus its mes value.
 */
package com.valrovex.alarmmodule.ui.view

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import com.valrovex.alarmmodule.bean.MessageListItemBean
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.MediaManger

private class PlayVoiceAction(
    private val context: Context,
    private val bean: MessageListItemBean,
    private val isPlayVoice: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isPlayVoice.value = true
        // The completion listener clears the flag, so the state is true from the start of playback
        // until it finishes.
        MediaManger.getInstance(context)?.palysound(
            ConstantUtil.baseImageUrl + bean.mes,
            MediaPlayer.OnCompletionListener { isPlayVoice.value = false })
    }
}
