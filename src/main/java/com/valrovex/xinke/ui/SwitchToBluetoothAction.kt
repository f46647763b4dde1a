/*
 * Calls switchToBluetooth with the stored context, then sets showBox to false.
 */
package com.valrovex.xinke.ui

import android.content.Context
import androidx.compose.runtime.MutableState

internal class SwitchToBluetoothAction(
    private val current: Context,
    private val showBox: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        switchToBluetooth(current)
        // Runs only if switchToBluetooth returns without throwing, leaving the box shown
        // otherwise.
        showBox.value = false
    }
}
