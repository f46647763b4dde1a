/*
 * Stores a map camera position's target latitude and longitude into two Compose states each time
 * it is invoked, replacing the earlier values.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.amap.api.maps.model.CameraPosition

private class FenceTopViewCameraChange(
    private val lat: MutableState<Double>,
    private val lgt: MutableState<Double>
) : (CameraPosition) -> Unit {

    override fun invoke(p1: CameraPosition) {
        lat.value = p1.target.latitude
        lgt.value = p1.target.longitude
    }
}
