/*
 * A no-op callback singleton for places that need a () -> Unit handler; invoking it does nothing.
 */
package com.valrovex.alarmmodule.ui.view

object CallPhoneDismissAction : () -> Unit {
    override fun invoke() {}
}
