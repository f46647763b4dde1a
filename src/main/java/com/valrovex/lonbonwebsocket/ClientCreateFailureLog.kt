/*
 * Builds a log message carrying the error from a failed client creation.
 */
package com.valrovex.lonbonwebsocket

internal class ClientCreateFailureLog(
    private val error: Throwable,
) : () -> Any {
    override fun invoke(): Any {
        return "onFailure connect create client onFailure $error"
    }
}
