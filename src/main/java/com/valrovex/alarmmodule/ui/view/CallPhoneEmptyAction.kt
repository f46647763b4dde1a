/*
 * A no-op callback singleton for places that need a () -> Unit handler; invoking it does nothing.
 */
package com.valrovex.alarmmodule.ui.view

object CallPhoneEmptyAction : () -> Unit {
    override fun invoke() {}
}
