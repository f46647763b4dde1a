/*
 * Builds WebSocket connection parameters for the chat assistant endpoint, using the given code as
 * auth and passing the custom headers through unchanged.
 */
package com.valrovex.familyhelper.chat

import com.valrovex.basemodule.util.ConstantUtil

import com.valrovex.lonbonwebsocket.WebSocket
import com.valrovex.lonbonwebsocket.WebSocketParams

internal class RequestWsParams(
    private val code: String,
    private val customHeaders: Map<String, String>
) {
    suspend operator fun invoke(): WebSocketParams {
        // Host, port and scheme are resolved through ConstantUtil, each given a literal value as
        // argument. Only the server path is fixed here.
        val config = WebSocket.Config(
            serverHost = ConstantUtil.backendHost("ai.chatservice.example"),
            auth = code,
            serverPort = ConstantUtil.backendPort(8080),
            serverPath = "/agent/chat/v2/synch_assistant",
            scheme = ConstantUtil.backendScheme("wss"),
            headers = customHeaders
        )
        return WebSocketParams.create(config)
    }
}
