/*
 * Constant log message for the second dealDisconnected step, returned on every invoke.
 */
package com.valrovex.lonbonwebsocket

internal object DealDisconnectTwoLog : () -> Any {
    override fun invoke(): Any {
        return "dealDisconnected: 2dealDisConnect"
    }
}
