package com.valrovex.lonbonwebsocket

import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging

class FamilyWebSocketServiceWrapper :FailyWebSocketBaseServiceWrapper{
    companion object {
        val logger: KLogger = KotlinLogging.logger("FamilyWebSocketServiceWrapper")
    }


    suspend fun requestWebSocketParams (): Result<WebSocketParams> {

        // This always returns success. Host, port and path are fixed here, and scheme,
        // autoReConnect and connection take the Config defaults.
        val config = WebSocket.Config(
            serverHost = "192.168.10.106",
            serverPort = 80,
            serverPath = "/ws",
            auth = ""
        )
        return Result.success(WebSocketParams.create(config))
    }
}
