/*
 * Log message that pairs a send failure's error with the frame that was being sent.
 */
package com.valrovex.lonbonwebsocket

import io.ktor.websocket.Frame

internal class SendErrorLog(
    private val error: Throwable,
    private val content: Frame,
) : () -> Any {
    override fun invoke(): Any {
        return "session  ero $error  --- $content"
    }
}
