/*
 * Wraps a no-argument lambda as a Function0 and runs it on each invoke.
 */
package com.valrovex.alarmmodule.ui.view

internal class CancelAction(private val cancelAction: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        cancelAction.invoke()
    }

}
