/*
 * Private Function0 whose invoke always returns the fixed page count 2.
 */
package com.valrovex.deviceModule.ui

private object Bind433DevicePageCount : Function0<Int> {
    override fun invoke(): Int =
        2
}
