package com.valrovex.lonbonwebsocket

import io.ktor.client.request.HttpRequestBuilder

/**
 * Prints every header built so far, including X-Auth-Code appended by WssHeaderSetter.
 */
internal class WssAuthInfoLog(
    val builder: HttpRequestBuilder
) : () -> Any {
    override fun invoke(): Any {
        return "wss鉴权信息：${builder.headers.build()}"
    }
}
