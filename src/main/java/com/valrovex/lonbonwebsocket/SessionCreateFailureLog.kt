/*
 * Log message carrying the error from a failed session creation attempt.
 */
package com.valrovex.lonbonwebsocket

internal class SessionCreateFailureLog(
    private val error: Throwable
) : () -> Any {
    override fun invoke(): Any {
        return "onFailure connect create session onFailure $error"
    }
}
