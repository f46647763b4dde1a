/*
 * Private Function0 that returns the deviceType given at construction on every call.
 */
package com.valrovex.deviceModule.ui

private class Bind433DevicePageTwoDeviceType(
    private val deviceType: Int,
) : Function0<Int> {
    override fun invoke(): Int = deviceType
}
