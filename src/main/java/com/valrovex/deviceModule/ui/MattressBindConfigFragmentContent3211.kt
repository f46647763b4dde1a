/*
 * Wraps a modal and an activity-result launcher as one no-argument callback that closes the modal
 * and opens the system Wi-Fi settings screen, whose result goes to the launcher's handler.
 */
package com.valrovex.deviceModule.ui

import android.content.Intent
import android.provider.Settings

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import cn.qhplus.emo.modal.EmoModal

private class MattressBindConfigFragmentContent3211(
    private val dialog: EmoModal,
    private val launch: ManagedActivityResultLauncher<Intent,ActivityResult>
) : ()->Unit {
    /**
             * Dismisses the dialog and opens the system Wi‑Fi settings activity when invoked.
             */
            override fun invoke() {
                dialog.dismiss()
                // No extras are attached; the standard settings action alone selects the screen.
                launch.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
}
