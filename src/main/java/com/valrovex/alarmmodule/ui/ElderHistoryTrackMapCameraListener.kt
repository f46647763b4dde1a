/*
 * A camera listener for the map whose camera-move and move-finished callbacks both do nothing.
 */
package com.valrovex.alarmmodule.ui

import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition

private class ElderHistoryTrackMapCameraListener : AMap.OnCameraChangeListener {
    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
    }
}
