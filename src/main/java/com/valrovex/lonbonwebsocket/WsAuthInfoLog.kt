package com.valrovex.lonbonwebsocket

import io.ktor.client.request.HttpRequestBuilder

/**
 * Prints every header built so far, with the X-Auth-Code value masked, because WsHeaderSetter
 * appends that header before logging.
 */
internal class WsAuthInfoLog(
    val builder: HttpRequestBuilder
) : () -> Any {
    override fun invoke(): Any {
        return "ws鉴权信息：${builder.headers.build().entries().joinToString { (k, v) -> if (k.equals("X-Auth-Code", true)) "$k=***" else "$k=$v" }}"
    }
}
