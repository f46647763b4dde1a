/*
 * Callback with no arguments whose invocation does nothing at all.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

private object TimeChoosePreAction : () -> Unit {
    override fun invoke() {
    }
}
