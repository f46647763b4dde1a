/*
 * Function object that forwards each invocation to the supplied update callback.
 */
package com.valrovex.downappmodule

internal class DownLoadUpdateAppAction(private val updateAppAction: () -> Unit) : () -> Unit {
    override fun invoke() = updateAppAction()
}
