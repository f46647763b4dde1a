/*
 * Copies each Boolean it receives into the wrapped Compose state.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

private class HeadphonesConnectCallback(
    private val bluetoothHeadphonesConnect: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Writing this state makes composables that read it recompose.
        bluetoothHeadphonesConnect.value = value
    }
}
