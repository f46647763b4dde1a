/*
 * Wraps an AMap Marker as a BasePointOverlay, and most overrides forward straight to the wrapped
 * marker. The map is only read by setRotateAngle, which takes its angle from the camera rather
 * than from the caller.
 */
package com.valrovex.alarmmodule.util

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BasePointOverlay
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.animation.Animation
import com.autonavi.amap.mapcore.IPoint

/**
 * 创建标记代理类
 */
class MarkerProxy(val map: AMap, val marker: Marker) : BasePointOverlay("MARKER") {
    override fun getPosition(): LatLng {
        return marker.position
    }

    override fun getId(): String {
        return marker.getId()
    }

    override fun setPosition(latLng: LatLng?) {
        marker.setPosition(latLng)
    }

    override fun setTitle(s: String?) {
        marker.setTitle(s)
    }

    override fun getTitle(): String? {
        return marker.getTitle()
    }

    override fun getSnippet(): String? {
        return marker.getSnippet()
    }

    override fun setSnippet(s: String?) {
        marker.setSnippet(s)
    }

    override fun setVisible(b: Boolean) {
        marker.setVisible(b)
    }

    override fun isVisible(): Boolean {
        return marker.isVisible()
    }

    override fun setObject(o: Any?) {
        marker.setObject(o)
    }

    override fun getObject(): Any? {
        return marker.getObject()
    }

    override fun setRotateAngle(rotateAngle: Float) {
        // Ignores the argument and sets the marker to 360 minus the camera bearing. For example, a
        // bearing of 30 gives 330.
        marker.setRotateAngle(360 - map.cameraPosition.bearing)
    }

    /**
     * Returns the marker's stored angle, which after setRotateAngle is the value derived from the
     * bearing, not the argument that was passed.
     */
    override fun getRotateAngle(): Float {
        return marker.getRotateAngle()
    }

    override fun setAnimation(animation: Animation?) {
        marker.setAnimation(animation)
    }

    override fun setGeoPoint(geoPoint: IPoint?) {
        marker.setGeoPoint(geoPoint)
    }

    override fun destroy() {
        marker.destroy()
    }

    override fun remove() {
        marker.remove()
    }

    override fun startAnimation(): Boolean {
        return marker.startAnimation()
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }

    override fun isInfoWindowEnable(): Boolean {
        return marker.isInfoWindowEnable()
    }
}
