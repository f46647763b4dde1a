/*
 * An action that does nothing when invoked, for use as an empty callback.
 */
package com.valrovex.alarmmodule.ui.view

internal object NoOpActionOne : () -> Unit {
    override fun invoke() = Unit
}
