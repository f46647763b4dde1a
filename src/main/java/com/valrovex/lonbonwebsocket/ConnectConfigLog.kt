/*
 * Log message that prints the given config through its string form.
 */
package com.valrovex.lonbonwebsocket

internal class ConnectConfigLog(
    val config: WebSocket.Config
) : () -> Any {
    override fun invoke(): Any {
        return "connect $config"
    }
}
