/*
 * Handles a ws session: it stores the session, then calls dealConnect, then forwards each incoming
 * frame as a message event until the channel closes.
 */
package com.valrovex.lonbonwebsocket

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import kotlinx.coroutines.sync.withLock

internal class WsSessionLoop(val client: WebSocketClient) :
    suspend (DefaultClientWebSocketSession) -> Unit {
    override suspend fun invoke(session: DefaultClientWebSocketSession) {

        // The session is set under the mutex before dealConnect, so code that holds the same lock
        // sees it.
        client.mAsyncMutex.withLock {
            client.mAsyncSession = session
        }
        client.dealConnect()
        for (frame in session.incoming) {
            client.mMessageFlow.emit(WebSocket.Event.Message(frame))
        }
    }
}
