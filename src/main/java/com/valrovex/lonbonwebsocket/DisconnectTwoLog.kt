/*
 * Constant log message for the second disconnect step, returned unchanged each call.
 */
package com.valrovex.lonbonwebsocket

internal object DisconnectTwoLog : () -> Any {
    override fun invoke(): Any {
        return "disconnect 2"
    }
}
