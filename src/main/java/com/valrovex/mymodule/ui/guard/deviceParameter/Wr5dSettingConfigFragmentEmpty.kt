/*
 * Does nothing when invoked, so it works as a no-op callback.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

object Wr5dSettingConfigFragmentEmpty : () -> Unit {

    override fun invoke() {
    }
}
