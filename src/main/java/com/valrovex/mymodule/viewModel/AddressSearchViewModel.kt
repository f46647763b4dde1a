/*
 * Holds Compose state for an address search: the last valid position and the suggestions for the
 * current query. resetLocation asks the location client for a fix and stores it only if it is
 * valid; otherwise the old value stays. requestInputTips sends the query with that position. An
 * increasing request id lets only the newest request fill tipsList and set searchStr.
 */
package com.valrovex.mymodule.viewModel

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.help.Tip
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.repository.UserRepository
import com.valrovex.basemodule.util.AMapMarkerUtils
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class AddressSearchViewModel @Inject constructor(
    private val mapClient: AMapLocationClient,
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository
) : ViewModel() {

    val location = mutableStateOf<PositionPoint?>(null)
    val tipsList = mutableStateListOf<Tip>()
    /**
     * This counter increases with each tips request. The latest value marks the request whose
     * result is accepted.
     */
    private var tipsRequestId = 0
    var searchStr: String? = null

    // 重新获取当前位置
    fun resetLocation() {
        viewModelScope.catchLaunch {
            val temp = AMapMarkerUtils.requestLocation(mapClient)
            val _tmp = PositionPoint(
                temp
            )
            if (_tmp.isPositionValid()) {
                location.value = _tmp
            }
            LogUtil.d("重新获取位置信息了${location.value.toString()}")
        }
    }

    fun requestInputTips(input: String) {
        val location = location
        // For example, if requests 1 and 2 overlap and request 1 answers last, its id no longer
        // equals 2, so its result is dropped.
        val requestId = ++tipsRequestId
        viewModelScope.catchLaunch {
            // The list is emptied at once, so stale suggestions disappear while the request runs.
            tipsList.clear()
            val temp = AMapMarkerUtils.requestInputTips(
                context,
                input,
                location.value?.latitude ?: 0.0,
                location.value?.longitude ?: 0.0
            )
            // A null result leaves the list empty after the earlier clear.
            if (temp != null && requestId == tipsRequestId) {
                searchStr = input
                tipsList.clear()
                tipsList.addAll(temp)
            }
        }

    }

}
