/*
 * Passes each invoke straight to the supplied onGotoFindDevices callback.
 */
package com.valrovex.mymodule.ui.helpcenter

internal class HelpCenterHomeGotoFindDevicesAction(private val onGotoFindDevices: () -> Unit) :
    () -> Unit {

    override fun invoke() {
        onGotoFindDevices.invoke()
    }
}
