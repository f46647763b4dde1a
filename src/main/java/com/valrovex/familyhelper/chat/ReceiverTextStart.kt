/*
 * After a 500 ms delay, clears the receiverTts flag, logs the start, then calls aiMsgEnd on the
 * helper.
 */
package com.valrovex.familyhelper.chat

import kotlinx.coroutines.delay

internal class ReceiverTextStart(
    private val chatHelper: ChatHelperBase
) {

    suspend operator fun invoke() {
        delay(500)
        chatHelper.receiverTts = false
        chatHelper.logger.info { "receiverText  start" }
        chatHelper.aiMsgEnd()
    }
}
