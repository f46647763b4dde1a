/*
 * A second action that also does nothing when invoked, for use as an empty callback.
 */
package com.valrovex.alarmmodule.ui.view

internal object NoOpActionTwo : () -> Unit {
    override fun invoke() = Unit
}
