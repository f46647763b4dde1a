/*
 * Two-stage click handler for the camera button: the first call only raises the camera request
 * flag, and later calls take the picture.
 */
package com.valrovex.alarmmodule.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class CameraRequestClickAction(
    private val requestCamera: MutableState<Boolean>,
    private val takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val fileUriState: MutableState<Uri>
) : () -> Unit {
    override fun invoke(): Unit {
        if (!requestCamera.value) {
            requestCamera.value = true
        } else {
            // The flag is never reset here, so every call after the first launches the camera with
            // the stored URI.
            takePictureLauncher.launch(fileUriState.value)
        }
    }
}
