/*
 * Log message for an interrupted connect session; a Unit value prints as kotlin.Unit.
 */
package com.valrovex.lonbonwebsocket

internal class SessionInterruptLog(
    private val unit: Unit
) : () -> Any {
    override fun invoke(): Any {
        return "connect session  interrupt $unit"
    }
}
