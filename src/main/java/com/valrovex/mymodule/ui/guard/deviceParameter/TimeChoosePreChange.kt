/*
 * Callback taking two hours that ignores both and does nothing.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

private object TimeChoosePreChange : (Int, Int) -> Unit {
    override fun invoke(startHour: Int, endHour: Int) {
    }
}
