/*
 * Ends a DisposableEffect by unregistering wifiScanReceiver from the given context when the effect
 * leaves composition or its keys change.
 */
package com.valrovex.deviceModule.ui

import android.content.BroadcastReceiver
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

internal class BindTz6DeviceTwoOnDispose1(
    private val context: Context,
    private val wifiScanReceiver: BroadcastReceiver
) : DisposableEffectResult {
    override fun dispose() {
        context.unregisterReceiver(wifiScanReceiver)
    }
}
