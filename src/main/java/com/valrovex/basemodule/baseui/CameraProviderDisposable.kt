/*
 * Compose disposable-effect result that, on dispose, unbinds every use case from whatever camera
 * provider the state currently holds, skipping null.
 */
package com.valrovex.basemodule.baseui

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

class CameraProviderDisposable(private val cameraProvider: State<ProcessCameraProvider?>) :
    DisposableEffectResult {
    override fun dispose() {
        cameraProvider.value?.unbindAll()
    }

}
