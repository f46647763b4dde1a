/*
 * Builds marker options and camera updates from coordinates, and turns two callback-based map SDK
 * calls into suspend functions. requestLocation restarts the caller's location client, waits for
 * the first location callback, stops the client and returns that location, or null after 5
 * seconds. requestInputTips starts an asynchronous input-tip query, optionally tied to a
 * coordinate, and returns only tips that have a point. It returns null on a non-1000 code, an
 * exception or a 5-second timeout.
 */
package com.valrovex.basemodule.util

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.valrovex.basemodule.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 高德地图Mark工具类
 */
object AMapMarkerUtils {


    /**
     * 根据经纬度生成MarkerOption
     * @param lat 纬度
     * @param lgt 经度
     * @param imgResource 显示的图片资源,不传默认是报警资源
     */
    fun getMarkIconOption(lat: Double, lgt: Double, imgResource: Int = R.mipmap.img_alarm_positon): MarkerOptions {
        val lng = LatLng(lat, lgt)
        val descriptor = BitmapDescriptorFactory.fromResource(imgResource)
        // Only position and icon are set, so every other marker property keeps the SDK default.
        return MarkerOptions().position(lng).icon(descriptor)
    }


    fun getMapStatues(lati: Double, longi: Double, zoom: Float): CameraUpdate {
        val lng = LatLng(lati, longi)
        // Only zoom and target are set on the builder, and tilt and bearing are left unset.
        return CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .zoom(zoom) // 放大倍数
                .target(lng)
                .build()
        )
    }

    /**
     * 挂起函数实现当前定位
     * @return AMapLocation? 超时没获取到会返回null
     */
    suspend fun requestLocation(mapClient: AMapLocationClient): AMapLocation? {
        // When the 5000 ms timeout expires, the inner suspension is cancelled, the cancellation
        // handler stops the client, and the function returns null.
        return withTimeoutOrNull(5000L) {
            // Stopping before starting restarts a client that may already be running.
            mapClient.stopLocation()
            mapClient.startLocation()
            suspendCancellableCoroutine<AMapLocation?> { cont ->
                cont.invokeOnCancellation { mapClient.stopLocation() }
                try {
                    mapClient.setLocationListener(object : AMapLocationListener {
                        override fun onLocationChanged(location: AMapLocation?) {
                            // The isActive check drops callbacks that arrive after the first
                            // result or after cancellation, because resuming a continuation twice
                            // throws.
                            if (cont.isActive) {
                                mapClient.stopLocation()
                                cont.resume(location)
                            }
                        }
                    })
                } catch (e: Exception) {
                    // If registering the listener throws, the client is stopped and null is
                    // returned at once instead of waiting for the timeout.
                    mapClient.stopLocation()
                    e.printStackTrace()
                    cont.resume(null)
                }
            }

        }
    }

    /**
     * 挂起函数实现输入提示
     * @param context Context
     * @param input String 输入内容
     * @param latitude Double 纬度
     * @param longitude Double 经度
     * @return List<Tip>? 超时没获取到会返回null
     */
    suspend fun requestInputTips(
        context: Context,
        input: String,
        latitude: Double = 0.0,
        longitude: Double = 0.0
    ): List<Tip>? {
        return withTimeoutOrNull(5000L) {
            suspendCancellableCoroutine<List<Tip>?> { cont ->
                try {
                    val query = InputtipsQuery(input, "")
                    // A value of exactly 0.0 in either component counts as absent. For example,
                    // latitude 0.0 with longitude 120.0 sends the query with no location, the same
                    // as the defaults.
                    if (latitude != 0.0 && longitude != 0.0) {
                        val location = LatLonPoint(latitude, longitude)
                        query.location = location
                    }

                    val inputtips = Inputtips(context, query) // 提示
                    inputtips.setInputtipsListener(object : Inputtips.InputtipsListener {
                        override fun onGetInputtips(list: MutableList<Tip>?, code: Int) {
                            // Only code 1000 is treated as success, and any other code yields
                            // null.
                            if (code == 1000) {
                                // Tips with no point are dropped, so every returned tip has
                                // coordinates, and a null list stays null.
                                val filter = list?.filter { it.point != null }
                                cont.resume(filter)
                            } else {
                                cont.resume(null)
                            }
                        }
                    })
                    // The result comes back through the listener above; if no callback arrives
                    // within 5 seconds, withTimeoutOrNull returns null.
                    inputtips.requestInputtipsAsyn()

                } catch (e: Exception) {
                    e.printStackTrace()
                    cont.resume(null)
                }
            }
        }
    }


}
