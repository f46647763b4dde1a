/*
 * Click handler that launches a coroutine in the given scope to interrupt the chat helper and then
 * set the shared aiChat flag to false.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import com.valrovex.familyhelper.chat.chatHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InterruptChatClick(
    private val scope: CoroutineScope,
    private val aiChat: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            chatHelper.interrupt()
            aiChat.value = false
        }
    }

}
