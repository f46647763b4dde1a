/*
 * Function object that forwards each invocation to the supplied next-step callback.
 */
package com.valrovex.downappmodule

internal class DownLoadNextAction(private val nextAction: () -> Unit) : () -> Unit {
    override fun invoke() = nextAction()
}
