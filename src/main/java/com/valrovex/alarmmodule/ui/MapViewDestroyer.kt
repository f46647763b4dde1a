/*
 * Tears down a map view: it destroys the map, then detaches all child views.
 */
package com.valrovex.alarmmodule.ui

import com.amap.api.maps.MapView

private object MapViewDestroyer : Function1<MapView, Unit> {
    override fun invoke(mapView: MapView) {
        mapView.onDestroy()
        mapView.removeAllViews()
    }

}
