/*
 * Constant log message for the connect await step, returned on every invoke.
 */
package com.valrovex.lonbonwebsocket

internal object ConnectAwaitLog : () -> Any {
    override fun invoke(): Any {
        return "connect await"
    }
}
