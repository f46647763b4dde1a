/*
 * Adapts a bind callback into a function object that calls it on each invoke.
 */
package com.valrovex.deviceModule.ui

private class BindDeviceAction(
    val bindDevice: () -> Unit
) : () -> Unit {
    override fun invoke() {
        bindDevice()
    }
}
