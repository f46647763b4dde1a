/*
 * Holds the WebSocket.Config for one connection, and create wraps it in the Impl data class.
 */
package com.valrovex.lonbonwebsocket

interface WebSocketParams {
    companion object {
        fun create(config: WebSocket.Config): WebSocketParams = Impl(config)
    }

    val config: WebSocket.Config

    data class Impl constructor(override val config: WebSocket.Config) : WebSocketParams

}
