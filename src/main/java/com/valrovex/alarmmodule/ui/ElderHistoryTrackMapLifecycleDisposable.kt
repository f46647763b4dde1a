/*
 * Undoes a map screen's lifecycle hookup when the Compose effect is disposed. It first unregisters
 * the observer so that it gets no further events, then destroys the map view.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.amap.api.maps.MapView

private class ElderHistoryTrackMapLifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
    private val mapView: MapView
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
        //销毁地图
        mapView.onDestroy()
    }
}
