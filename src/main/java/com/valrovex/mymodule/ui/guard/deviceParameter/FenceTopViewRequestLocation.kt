/*
 * Wraps a no-argument callback, so invoking this runs requestLocation once.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

private class FenceTopViewRequestLocation(private val requestLocation: () -> Unit) : () -> Unit {
    override fun invoke() {
        requestLocation()
    }
}
