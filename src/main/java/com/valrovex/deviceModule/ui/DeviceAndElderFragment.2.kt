package com.valrovex.deviceModule.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.SavedStateHandle
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.library_device.util.LbBleScannerV2

// Reader and writer helpers for the fragment's compose state holders.

private fun readBundle(state: MutableState<Bundle>) = state.value
private fun readSavedStateHandle(state: MutableState<SavedStateHandle>) = state.value
private fun readFlagA(state: MutableState<Boolean>) = state.value
private fun readFlagB(state: MutableState<Boolean>) = state.value
fun readTextA(state: MutableState<String>) = state.value
private fun readFlagC(state: MutableState<Boolean>) = state.value
private fun writeFlagC(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun readFlagD(state: MutableState<Boolean>) = state.value
private fun writeFlagD(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun readFlagE(state: MutableState<Boolean>) = state.value
private fun writeFlagE(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
fun readFlagF(state: MutableState<Boolean>) = state.value
fun writeFlagF(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun readTextB(state: MutableState<String>) = state.value
private fun readTextC(state: MutableState<String>) = state.value
private fun readFlagG(state: MutableState<Boolean>) = state.value
private fun writeFlagG(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun readScanner(state: MutableState<LbBleScannerV2>) = state.value

// Dialog for an already bound device; its content keeps the font scale at 1.
@Composable
fun HaveBindDialog(
    deviceName: String,
    elderName: String,
    bindDevice: () -> Unit,
    cancel: () -> Unit,
    gotoCare: () -> Unit,
) {
    // An empty onDismissRequest means back presses and taps outside do not close the dialog, so it
    // closes only through one of the callbacks.
    Dialog(
        onDismissRequest = {}
    ) {
        val currentDensity = LocalDensity.current
        // Only fontScale is pinned to 1, so text ignores the system font size while dp sizes still
        // follow the screen density.
        CompositionLocalProvider(
            LocalDensity provides Density(
                density = currentDensity.density,
                fontScale = 1f
            )
        ) {
            // Arguments are positional, and gotoCare comes before cancel here, the reverse of this
            // function's parameters, so reordering either list swaps which action runs.
            haveBindDialogContent(deviceName, elderName, bindDevice, gotoCare, cancel)
        }
    }
}

@Composable
private fun haveBindDialogPre() {
    XkAppTheme {
        // The trailing lambda is gotoCare, and the two empty lambdas are bindDevice and cancel.
        HaveBindDialog(deviceName = "deviceName", elderName = "elderName", {}, {}) {

        }
    }
}
