/*
 * Click handler that turns isPlayVoice on, plays audio from baseImageUrl plus the item's mes path,
 * and marks the item read. VoicePlaybackListener turns isPlayVoice off on completion.
 * MarkReadCoroutine is launched in scope through catchLaunch.
 */
package com.valrovex.alarmmodule.ui.view

import android.content.Context
import androidx.compose.runtime.MutableState
import com.valrovex.alarmmodule.bean.MessageListItemBean
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.MediaManger
import com.valrovex.basemodule.util.catchLaunch
import kotlinx.coroutines.CoroutineScope

/**
 * 语音播放动作
 */
internal class PlayVoiceAction(private val context: Context,
                              private val bean: MessageListItemBean,
                              private val scope: CoroutineScope,
                              private val isPlayVoice: MutableState<Boolean>,
                              private val isRead: MutableState<Boolean>,
                              private val markRead: suspend (String) -> Boolean) :
    () -> Unit {
    override fun invoke() {
        // The flag is set before playback so the icon switches at once.
        isPlayVoice.value = true
        MediaManger.getInstance(context)?.palysound(ConstantUtil.baseImageUrl + bean.mes,
            VoicePlaybackListener(isPlayVoice))
        // This step is skipped once the item is read, so later plays send no further markRead
        // calls.
        if (!isRead.value) {
            scope.catchLaunch(block = MarkReadCoroutine(markRead, bean, isRead))
        }
    }
}
