/*
 * Declares the contract for a websocket connection, with observable link state, the current
 * nullable parameters, and suspending calls to open, close, prepare and send frames.
 */
package com.valrovex.lonbonwebsocket.impl

import com.valrovex.lonbonwebsocket.WebSocketClient
import com.valrovex.lonbonwebsocket.WebSocketParams
import io.ktor.websocket.Frame
import kotlinx.coroutines.flow.StateFlow

interface BaseWebSocket {
    val linkStateFlow: StateFlow<WebSocketClient.Link>
    val webSocketParamsFlow: StateFlow<WebSocketParams?>

    suspend fun openWebSocket(params: WebSocketParams)
    suspend fun closeWebSocket()
    /**
     * Suspends while a ktor Frame is sent and reports the outcome as a Boolean rather than
     * throwing.
     */
    suspend fun send(content: Frame): Boolean
    suspend fun beforeConnectWebSocket()

}
