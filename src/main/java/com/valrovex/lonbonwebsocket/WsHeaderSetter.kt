/*
 * Adds the config headers and then the auth header to a ws request, and logs them with the auth
 * value masked.
 */
package com.valrovex.lonbonwebsocket

import io.ktor.client.request.HttpRequestBuilder

internal class WsHeaderSetter(
    val config: WebSocket.Config
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.headers.apply {
            config.headers.forEach { (k, v) ->
                append(k, v)
            }
            // Because append adds a value rather than replacing one, a config header named
            // X-Auth-Code would produce two values.
            append("X-Auth-Code", config.auth)
        }
        WebSocketClient.logger.info(WsAuthInfoLog(builder))
    }
}
