/*
 * Function object that forwards each invocation to the supplied cancel callback.
 */
package com.valrovex.downappmodule

internal class DownLoadCancelAction(private val cancelUpdateAction: () -> Unit) : () -> Unit {
    override fun invoke() = cancelUpdateAction()
}
