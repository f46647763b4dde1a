/*
 * Clears the Wi-Fi flag found in the needOpenWifi Ref. It then opens the Wi-Fi network picker
 * through the given activity result launcher.
 */
package com.valrovex.deviceModule.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private class OpenWifiSettings(
    private val needOpenWifi: Ref.ObjectRef<MutableState<Boolean>>,
    private val startActivityForWifi: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        needOpenWifi.element.value = false
        // The launcher here is non-null, so each call launches. This differs from
        // OpenLocationSettings.
        startActivityForWifi.launch(Intent("android.net.wifi.PICK_WIFI_NETWORK"))
    }
}
