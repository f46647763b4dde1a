/*
 * A singleton no-op callback that does nothing when invoked and returns Unit.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
