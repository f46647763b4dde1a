/*
 * Runs a plain callback from a suspend context; it never suspends itself.
 */
package com.valrovex.mymodule.ui.guard

private suspend fun runSuspendAction(action: () -> Unit) {
    action.invoke()
}
