/*
 * Calls requestLocation once; the index argument is never read.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal suspend fun onElderIndexChanged(
    index: Int,
    requestLocation: () -> Unit,
) {
    requestLocation()
}
