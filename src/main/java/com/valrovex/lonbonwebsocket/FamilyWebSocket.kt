/*
 * Builds a WebSocket.Config from caller-given host, port, path, auth and headers. It always
 * attaches a fresh default ConnectionConfig, so ping interval 10 and connect timeout 15.
 * autoReConnect stays false and scheme stays wss.
 */
package com.valrovex.lonbonwebsocket

object FamilyWebSocket {
    fun createWebSocketConfig(
        auth: String,
        serverHost: String,
        serverPort: Int,
        serverPath: String,
        headers: Map<String, String> = emptyMap()
    ): WebSocket.Config {
        val connectionConfig = WebSocket.ConnectionConfig()
        return WebSocket.Config(
            serverHost = serverHost,
            serverPort = serverPort,
            serverPath = serverPath,
            connection = connectionConfig,
            auth = auth,
            headers = headers
        )
    }
}
