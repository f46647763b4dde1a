/*
 * Callback that launches the picture launcher with the file Uri, but only when the Boolean result
 * is true.
 */
package com.valrovex.alarmmodule.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

private class ImagePickerLaunchAction(
    private val takePicktureLaunch: ManagedActivityResultLauncher<Uri, Boolean>,
    private val fileUri: MutableState<Uri>
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            // fileUri is read at launch time, so the latest Uri is used.
            takePicktureLaunch.launch(fileUri.value)
        }
    }
}
