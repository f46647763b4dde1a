/*
 * Constant log message for the first dealDisconnected step, returned on every invoke.
 */
package com.valrovex.lonbonwebsocket

internal object DealDisconnectOneLog : () -> Any {
    override fun invoke(): Any {
        return "dealDisconnected: 1dealDisConnect"
    }
}
