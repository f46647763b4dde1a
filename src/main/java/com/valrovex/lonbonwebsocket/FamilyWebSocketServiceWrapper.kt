/*
 * Supplies the parameters for opening the family websocket. It builds a Config from host and port
 * values resolved by ConstantUtil, with built-in fallbacks, and wraps WebSocketParams.create in a
 * Result.
 */
package com.valrovex.lonbonwebsocket

import com.valrovex.basemodule.util.ConstantUtil

import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging

class FamilyWebSocketServiceWrapper :FailyWebSocketBaseServiceWrapper{
    companion object {
        val logger: KLogger = KotlinLogging.logger("FamilyWebSocketServiceWrapper")
    }


    suspend fun requestWebSocketParams (): Result<WebSocketParams> {

        // Only host, port, path and auth are set, so scheme stays wss, autoReConnect false, and no
        // headers are sent.
        val config = WebSocket.Config(
            serverHost = ConstantUtil.backendHost("192.168.10.106"),
            serverPort = ConstantUtil.backendPort(80),
            serverPath = "/ws",
            auth = ""
        )
        // Never yields Result.failure; an exception from create propagates to the caller instead.
        return Result.success(WebSocketParams.create(config))
    }
}
