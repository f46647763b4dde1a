/*
 * Constant log message for the connect start step, returned on every invoke.
 */
package com.valrovex.lonbonwebsocket

internal object ConnectStartLog : () -> Any {
    override fun invoke(): Any {
        return "connect start"
    }
}
