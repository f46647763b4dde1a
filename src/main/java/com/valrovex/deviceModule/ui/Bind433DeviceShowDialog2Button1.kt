/*
 * Private Function0 object whose invoke does nothing, usable wherever a () -> Unit is expected.
 */
package com.valrovex.deviceModule.ui

private object Bind433DeviceShowDialog2Button1 : Function0<Unit> {
    override fun invoke() {
    }
}
