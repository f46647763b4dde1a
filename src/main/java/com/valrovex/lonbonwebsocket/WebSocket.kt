/*
 * Declares the shared websocket types. Config says where and how to connect, with timing settings
 * in ConnectionConfig. Events are either a received ktor Frame or a Link that carries a client,
 * its Config and its connection State. The companion holds the default timing constants.
 */
package com.valrovex.lonbonwebsocket

import io.ktor.websocket.Frame

interface WebSocket {

    /**
     * The defaults come from the companion constants: ping 10, connect timeout 15.
     */
    data class ConnectionConfig(
        val pingInterval: Int = DEFAULT_PING_INTERVAL,
        val connectTimeout: Int = DEFAULT_CONNECT_TIMEOUT
    )

    /**
     * A caller naming only serverHost and auth gets port 8080, scheme wss, no auto-reconnect, an
     * empty path and a default ConnectionConfig.
     */
    data class Config(
        val serverHost: String,
        val auth: String,
        val autoReConnect:Boolean ? =false,
        val serverPort: Int? = 8080,
        val serverPath:String = "",
        val connection: ConnectionConfig ? = ConnectionConfig(),
        val scheme:String ? = "wss",
        val headers: Map<String, String> = emptyMap()
    ) {
        /** The connection's logs print the config: the auth code is masked there. */
        override fun toString() = "Config(serverHost=$serverHost, auth=***, autoReConnect=$autoReConnect, serverPort=$serverPort, serverPath=$serverPath, connection=$connection, scheme=$scheme, headers=$headers)"
    }

    interface Event {
        data class Message(val frame: Frame) : Event


        /**
         * The type parameter C lets each implementation expose its own client type alongside the
         * config and state.
         */
        interface Link<C> : Event {
            val client: C
            val config: Config
            val state: State
        }

    }

    companion object {
        const val DEFAULT_CONNECT_TIMEOUT = 15

        const val DEFAULT_PING_INTERVAL = 10
    }

    enum class State {
        DISCONNECTED,
        CONNECTED,
        EMPTY,
    }
}
