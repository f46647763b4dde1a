/*
 * Flips the shared open status between "1" and "0"; any value other than "1" becomes "1".
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class ToggleOpenStatus(
    private val openStatus: MutableState<String>,
) : () -> Unit {
    override operator fun invoke() {
        openStatus.value = if (openStatus.value == "1") "0" else "1"
    }
}
