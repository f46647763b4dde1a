/*
 * Function object whose invocation simply runs the wrapped save callback.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal class SaveAction(
    private val save: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        save()
    }
}
