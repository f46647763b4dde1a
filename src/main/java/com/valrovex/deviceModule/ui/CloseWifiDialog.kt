/*
 * Sets the Wi-Fi flag to false. The flag is the MutableState found in the needOpenWifi Ref when
 * the call runs, not the one it held at construction.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private class CloseWifiDialog(
    private val needOpenWifi: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        needOpenWifi.element.value = false
    }
}
