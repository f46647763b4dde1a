/*
 * Suspends for 300 ms, then turns on the chat helper's ASR auto-send action.
 */
package com.valrovex.xinke.ui

import com.valrovex.familyhelper.chat.chatHelper
import kotlinx.coroutines.delay

/**
 * 延迟触发自动发送
 */
internal suspend fun autoSendAfterDelay() {
    delay(300)
    chatHelper.changeAsrAutoSendAction(true)
}
