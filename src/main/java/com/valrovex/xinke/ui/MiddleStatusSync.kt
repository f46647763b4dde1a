/*
 * Collects a snapshot flow over aiChat and haveVoice and writes the derived code into
 * middleStatus; collecting suspends until the calling coroutine is cancelled.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.valrovex.basemodule.util.LogUtil

internal class MiddleStatusSync(
    private val aiChat: MutableState<Boolean>,
    private val haveVoice: MutableState<Boolean>,
    private val middleStatus: MutableState<Int>
) {
    suspend operator fun invoke() {
        snapshotFlow {
            LogUtil.d("aiChat  $aiChat   haveVoice    ${haveVoice.value}")
            // Derive the middle status code from the chat and voice state
            if (aiChat.value) {
                if (!haveVoice.value) 4 else 1
            } else {
                if (!haveVoice.value) 3 else 0
            }
        }.collect {
            middleStatus.value = it
        }
    }
}
