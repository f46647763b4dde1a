/*
 * Wraps a save callback as a function object so callers can invoke it directly.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal class BloodOxygenAbnormalSettingSaveAction(
    private val saveAction: () -> Unit,
) : () -> Unit {

    /**
     * Each call runs the wrapped callback once, adding no checks of its own.
     */
    override fun invoke() {
        saveAction()
    }
}
