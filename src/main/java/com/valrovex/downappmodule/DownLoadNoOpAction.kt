/*
 * Function object whose every invocation does nothing and returns Unit.
 */
package com.valrovex.downappmodule

internal class DownLoadNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
