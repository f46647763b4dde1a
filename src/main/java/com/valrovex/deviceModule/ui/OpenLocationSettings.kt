/*
 * Clears the GPS flag found in the needOpenGps Ref. It then opens the system location-source
 * settings screen through the given activity result launcher.
 */
package com.valrovex.deviceModule.ui

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private class OpenLocationSettings(
    private val needOpenGps: Ref.ObjectRef<MutableState<Boolean>>,
    private val startActivityForLocation: ManagedActivityResultLauncher<Intent, ActivityResult>?
) : () -> Unit {
    override fun invoke() {
        needOpenGps.element.value = false
        // The launcher is nullable. When it is null, only the flag is cleared and no settings
        // screen opens.
        startActivityForLocation?.launch(
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        )
    }
}
