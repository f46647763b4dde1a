/*
 * Holds map state for Compose: the current location and a list of input tips. Both are filled by
 * coroutines in viewModelScope through AMapMarkerUtils, with catchLaunch wrapping each request.
 */
package com.valrovex.basemodule.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.help.Tip
import com.valrovex.basemodule.util.AMapMarkerUtils
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class MapViewModel @Inject constructor(
    private val mapClient: AMapLocationClient,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    val location = mutableStateOf<AMapLocation?>(null)
    val tipsList = mutableStateListOf<Tip?>()
    /**
     * Counts tip requests so that a finishing request can tell whether a newer one has started
     * since.
     */
    private var tipsRequestId = 0
    fun requestLocation() {
        viewModelScope.catchLaunch {
            location.value = AMapMarkerUtils.requestLocation(mapClient)
            LogUtil.d("重新获取位置信息了${location.value}")
        }
    }

    fun requestInputTips(input: String, latitude: Double = 0.0, longitude: Double = 0.0) {
        // Each call takes a new id. If calls 1 and 2 overlap and call 1 finishes last, its result
        // is dropped because tipsRequestId is already 2.
        val requestId = ++tipsRequestId
        viewModelScope.catchLaunch {
            // The list is emptied at once while the request runs. A null or outdated result leaves
            // it empty unless a newer request fills it.
            tipsList.clear()
            val result = AMapMarkerUtils.requestInputTips(context, input, latitude, longitude)
            if (result != null && requestId == tipsRequestId) {
                tipsList.clear()
                tipsList.addAll(result)
            }
        }
    }
}
