/*
 * A private callback object whose invoke does nothing when called.
 */
package com.valrovex.alarmmodule.ui

private object FindElderLineViewPreAction : () -> Unit {
    override fun invoke() {}
}
