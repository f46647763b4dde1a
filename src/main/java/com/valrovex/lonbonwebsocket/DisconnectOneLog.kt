/*
 * Constant log message for the first disconnect step, returned unchanged each call.
 */
package com.valrovex.lonbonwebsocket

internal object DisconnectOneLog : () -> Any {
    override fun invoke(): Any {
        return "disconnect 1"
    }
}
