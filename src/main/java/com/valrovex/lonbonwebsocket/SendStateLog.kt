/*
 * Log message for send-time state: it shows whether the HTTP client and the session are each null,
 * and the frame.
 */
package com.valrovex.lonbonwebsocket

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame

internal class SendStateLog(
    private val client: HttpClient?,
    private val session: DefaultClientWebSocketSession?,
    private val content: Frame,
) : () -> Any {
    override fun invoke(): Any {
        // Each flag prints true for a reference that is missing.
        return "send client == null: client${client == null} session${session == null} $content"
    }
}
