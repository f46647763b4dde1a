/*
 * Click handler that launches togglePlayVoice in the given scope through catchLaunch. Each tap
 * starts or pauses playback of url and updates isPlayVoice.
 */
package com.valrovex.messagemodule.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.catchLaunch
import kotlinx.coroutines.CoroutineScope

/**
 * 点击播放语音
 */
class PlayVoiceClick(
    private val scope: CoroutineScope,
    private val context: Context,
    private val url: String,
    private val isPlayVoice: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        scope.catchLaunch {
            togglePlayVoice(context, url, isPlayVoice)
        }
    }
}
