/*
 * Tap handler that turns a tap position inside the pointer-input area into an autofocus request on
 * the camera.
 */
package com.valrovex.basemodule.baseui

import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapToFocus(
    private val scope: PointerInputScope,
    private val camera: Camera?
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Points are normalized against the current size of the pointer area, so a tap at (540,
        // 960) on a 1080×1920 area maps to the centre.
        val factory = SurfaceOrientedMeteringPointFactory(
            scope.size.width.toFloat(),
            scope.size.height.toFloat()
        )
        val action = FocusMeteringAction
            .Builder(
                factory.createPoint(offset.x, offset.y),
                FocusMeteringAction.FLAG_AF
            )
            .disableAutoCancel()
            .build()
        camera?.cameraControl?.startFocusAndMetering(action)
    }
}
