/*
 * Wraps a supplied check callback as a no-argument action that only calls it.
 */
package com.valrovex.mymodule.ui.setting.familywifi

private class LocationAndWifiCheckAction(
    private val checkLocationAndWifiOpen: () -> Unit
) : () -> Unit {
    override fun invoke() = checkLocationAndWifiOpen()
}
