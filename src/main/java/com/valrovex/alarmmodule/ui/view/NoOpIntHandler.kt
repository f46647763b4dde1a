/*
 * An Int handler that ignores its argument and does nothing.
 */
package com.valrovex.alarmmodule.ui.view

internal object NoOpIntHandler : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
