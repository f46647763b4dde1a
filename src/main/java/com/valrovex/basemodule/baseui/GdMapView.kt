/*
 * Shows an AMap MapView inside Compose with up to two markers and an optional location-permission
 * prompt. One remembered MapView is set up once in the AndroidView factory, and MapLifecycle
 * forwards the host lifecycle to it. Two effects keyed on their coordinates place the markers: the
 * location effect also moves the camera, and the family effect swaps its marker each time. A
 * camera listener reports map scale while the camera moves and the final position when it stops.
 * Both marker effects call setInfoWindowAdapter on the map rather than on a marker, so the effect
 * that runs later decides which adapter is installed.
 */
package com.valrovex.basemodule.baseui

import android.Manifest
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Marker
import com.valrovex.basemodule.R
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.util.AMapMarkerUtils
import com.valrovex.basemodule.util.LogUtil

@Composable
fun GdMapView(
    modifier: Modifier,
    location: PositionPoint?,
    markerImageSource: Int? = R.mipmap.img_blue_point,
    infoWindow: AMap.InfoWindowAdapter? = null,
    infoListener: AMap.OnInfoWindowClickListener? = null,
    outPixel: ((Float) -> Unit)? = null,
    onCameraChangeFinish: ((CameraPosition) -> Unit)? = null,
    zoom:Float = 18F,
    familyLocation: PositionPoint? = null,
    familyInfoWindow: AMap.InfoWindowAdapter? = null,
    requestLocation: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // remember keeps one MapView across recompositions, so the listener, the lifecycle observer
    // and the marker calls all act on the same instance.
    val mapView = remember { MapView(context) }
    val familyMarker = remember { mutableStateOf<Marker?>(null) }
    val locationMarker = remember { mutableStateOf<Marker?>(null) }
    // Keyed on Unit, the listener is added once, and it keeps the outPixel and
    // onCameraChangeFinish lambdas from the first composition.
    LaunchedEffect(Unit) {
        mapView.map.addOnCameraChangeListener(object : AMap.OnCameraChangeListener{
            override fun onCameraChange(p0: CameraPosition?) {
                // The scale is read from the map on every camera step, and the CameraPosition
                // argument is ignored.
                outPixel?.invoke(mapView.map.scalePerPixel)
            }

            override fun onCameraChangeFinish(p0: CameraPosition) {
                onCameraChangeFinish?.invoke(p0)
            }
        })
    }

    Box {
        // The factory runs once per view: it hides the logo by pushing it off-screen with a
        // negative margin and turns off the zoom, scale, compass and my-location layers.
        AndroidView(factory = {
            mapView.map.uiSettings.logoBottomMargin = -50//隐藏logo
            mapView.map.uiSettings.isZoomControlsEnabled = false // 隐藏缩放控制器
            mapView.map.uiSettings.isScaleControlsEnabled = false
            mapView.map.isMyLocationEnabled = false
            mapView.map.uiSettings.isCompassEnabled = false
            mapView
        }, modifier = modifier, onRelease = {
            it.onDestroy()
            it.removeAllViews()
        })

        // The prompt is shown only when requestLocation is given, and the callback runs it only
        // when the permission result is true.
        requestLocation?.let {gl->
            var tipsStatus = remember {
                mutableStateOf(true)
            }
            XkRequestPermission(
                tipsStatus, listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), "App需要请求定位权限，以便在地图上显示您当前位置", "缺少定位权限，去系统设置相关权限",
                {
                    if (it) gl()
                }
            )
        }
    }

    MapLifecycle(mapView = mapView)

    LaunchedEffect(familyLocation){
        // Removing and clearing the old marker first means a new familyLocation without a latitude
        // leaves no family marker at all.
        familyMarker.value?.remove()
        familyMarker.value = null

        // Both a latitude and an adapter are required, and a null longitude is placed at 0.0.
        if (familyLocation?.latitude != null && familyInfoWindow != null) {
            (mapView.map
                .addMarker(
                    AMapMarkerUtils.getMarkIconOption(
                        familyLocation.latitude ?: 0.0,
                        familyLocation.longitude ?: 0.0,
                        imgResource = R.mipmap.img_organge_point
                    )
                )).also { familyMarker.value = it }.apply {
                mapView.map.setInfoWindowAdapter(familyInfoWindow)
                showInfoWindow()
            }
        }

    }

    LaunchedEffect(location) {

        // With a null markerImageSource no marker is added or removed, but the camera still moves.
        // A null location places the marker at (0.0, 0.0).
        markerImageSource?.let {
            locationMarker.value?.remove()

            (mapView.map
                .addMarker(
                    AMapMarkerUtils.getMarkIconOption(
                        location?.latitude ?: 0.0,
                        location?.longitude ?: 0.0,
                        imgResource = it
                    )
                )).also { locationMarker.value = it }.apply {
                // The adapter and the click listener are installed only when infoWindow is given.
                infoWindow?.let {
                    mapView.map.setInfoWindowAdapter(infoWindow)
                    //点击infowindow 的点击事件
                    mapView.map.setOnInfoWindowClickListener(infoListener)
                    showInfoWindow()
                }

            }
        }

        // With a null or 0.0 coordinate the camera zooms to 13 instead of `zoom`. A null falls
        // back to PositionPoint.Beijing, but 0.0 is kept, so (0.0, 0.0) centres at 0,0 at zoom 13.
        mapView.map?.moveCamera(
            if (location?.latitude == null || location?.latitude == 0.0 || location.longitude == null || location?.longitude == 0.0)
                AMapMarkerUtils.getMapStatues(
                    location?.latitude ?:  PositionPoint.Beijing.latitude ?: 0.0,
                    location?.longitude ?:  PositionPoint.Beijing.longitude ?: 0.0, 13F
                ) else
                AMapMarkerUtils.getMapStatues(
                    location?.latitude ?: PositionPoint.Beijing.latitude ?: 0.0,
                    location?.longitude ?: PositionPoint.Beijing.longitude ?: 0.0, zoom
                )
        )
    }



}

private fun lifecycleObserver(mapView: MapView) = LifecycleEventObserver { _, event ->
    when (event) {
        Lifecycle.Event.ON_CREATE -> {
            LogUtil.d("地图ON_CREATE")
            // Lifecycle replays earlier events to a newly added observer, so a host that is
            // already resumed still delivers ON_CREATE and then ON_RESUME. onCreate gets no saved
            // state.
            mapView.onCreate(null)
        }
        Lifecycle.Event.ON_RESUME -> {
            LogUtil.d("加载地图ON_RESUME")
            mapView.onResume()
        }
        Lifecycle.Event.ON_PAUSE -> {
            LogUtil.d("地图ON_PAUSE")
            mapView.onPause()
        }
        Lifecycle.Event.ON_DESTROY -> {
            LogUtil.d("地图销毁了ON_DESTROY")
            // onDispose and the AndroidView onRelease also call onDestroy, so one MapView can
            // receive it more than once.
            mapView.onDestroy()
        }
        Lifecycle.Event.ON_STOP -> {}
        Lifecycle.Event.ON_START -> {}
        Lifecycle.Event.ON_ANY -> {
        }
    }
}

@Composable
private fun MapLifecycle(mapView: MapView) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // If the context, lifecycle or MapView changes, the old observer is removed and onDestroy runs
    // before a new observer is attached.
    DisposableEffect(LocalContext.current, lifecycle, mapView) {
        val lifecycleObserver = lifecycleObserver(mapView)
        lifecycle.addObserver(lifecycleObserver)
        LogUtil.d("mapview hash ${mapView.hashCode()}")
        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
            mapView.onDestroy()
        }
    }
}
