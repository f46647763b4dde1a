package com.valrovex.lonbonwebsocket

import io.ktor.client.request.HttpRequestBuilder

/**
 * Prints every header built so far, with the value of X-Auth-Code, which WssHeaderSetter appends,
 * masked.
 */
internal class WssAuthInfoLog(
    val builder: HttpRequestBuilder
) : () -> Any {
    override fun invoke(): Any {
        return "wss鉴权信息：${builder.headers.build().entries().joinToString { (k, v) -> if (k.equals("X-Auth-Code", true)) "$k=***" else "$k=$v" }}"
    }
}
