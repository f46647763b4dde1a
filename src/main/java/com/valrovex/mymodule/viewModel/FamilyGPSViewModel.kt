/*
 * Holds the location state for a family position screen as Compose state and moves it between the
 * device's location client, the user repository and the UI. initPosition starts two concurrent
 * requests: one for the saved family coordinate, which fills oldLocation, and one for the device
 * fix. Both can write location, and which value wins depends on which finishes first and whether
 * the saved coordinate is valid. submitLocation posts the current location only after the family
 * coordinate has loaded. Results reach the UI through EventBus messages and the isPosting and
 * postSuccess flags.
 */
package com.valrovex.mymodule.viewModel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.help.Tip
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.repository.UserRepository
import com.valrovex.basemodule.util.AMapMarkerUtils
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.greenrobot.eventbus.EventBus

class FamilyGPSViewModel @Inject constructor(
    private val mapClient: AMapLocationClient,
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * 收放式输入框的查询条件
     * **/
    var searchKey: String? = null

    //当前地址定位信息
    private val _location = mutableStateOf<PositionPoint?>(null)
    /**
     * Typed as MutableState rather than State, so callers can write the selected point directly as
     * well as read it.
     */
    val location: MutableState<PositionPoint?> = _location
    //收放式输入框返回的地址信息
    private val _tipsList = mutableStateListOf<Tip>()
    val tipsList: SnapshotStateList<Tip> = _tipsList
    /**
     * Grows by one on each requestInputTips call, and only the newest call may fill tipsList.
     */
    private var tipsRequestId = 0
    //老位置信息
    private val _oldLocation = mutableStateOf<PositionPoint?>(null)
    val oldLocation: MutableState<PositionPoint?> = _oldLocation
    var showLocationServiceOpen = mutableStateOf(false)
    //提交位置信息
    var isPosting by mutableStateOf(false)
    var postSuccess = mutableStateOf(false)
    //地点重新定位
    var reLocation = mutableStateOf(false)


    /**
     * @explain 获取地址定位信息 初始化定位
     *
     */
    fun initPosition(isLocationEnabled: Boolean = true) {
        // oldLocation is set only on a successful family response, so after a failed fetch a later
        // call runs both requests again.
        if (_oldLocation.value == null) {
            if (isLocationEnabled) requestLocation()
            else showLocationServiceOpen.value = true
            // Runs alongside the device request. If the device fix arrives first, this response
            // can still replace location with a nonzero family coordinate.
            requestFamilyLocation()
        }
    }

    //重新获取位置
    fun resetLocation(){
        viewModelScope.catchLaunch {
            val requestLocation = AMapMarkerUtils.requestLocation(mapClient)
            val point = PositionPoint(requestLocation)
            if (point.isPositionValid()) {
                _location.value = point
            } else {
                // An invalid fix leaves location unchanged and only raises this flag; nothing in
                // this class clears it.
                reLocation.value = true
            }
            LogUtil.d("重新获取位置信息了${location.value}")
        }
    }
    //家庭坐标无效时才使用当前定位
    fun requestLocation(){
        viewModelScope.catchLaunch{
            val requestLocation = AMapMarkerUtils.requestLocation(mapClient)
            val point = PositionPoint(requestLocation)
            // The device fix is used only when no family coordinate has arrived yet or the stored
            // one is invalid.
            if ((_oldLocation.value==null || !_oldLocation.value!!.isPositionValid()) && point.isPositionValid()) {
                _location.value = point
            }
            LogUtil.d("重新获取位置信息了${location.value}")
        }
    }

    /**
     * @explain  获取家庭当前位置
     *
     */
    fun requestFamilyLocation(){
        viewModelScope.catchLaunch {
            userRepository.requestFamilyGPS()
                .onStart {  }
                .onCompletion { }.defineCatch {

            }.collectLatest {
                // A null emission is skipped with no message.
                it?.result(
                    onSuccess = { familyLocation ->
                        val point = PositionPoint(
                            familyLocation?.latitude?.toDoubleOrNull(), familyLocation?.longitude?.toDoubleOrNull(),
                            familyLocation?.coordinateSys
                        )
                        _oldLocation.value = point
                        if (point.longitude!=null && point.longitude!=0.0 && point.latitude!=null && point.latitude!=0.0){
                            // The copy is built without coordinateSys, and a zero latitude or
                            // longitude skips it. Example: latitude "0" parses to 0.0, so location
                            // keeps its value, but oldLocation is still set and submitLocation can
                            // proceed.
                            _location.value = PositionPoint(latitude = point.latitude,longitude = point.longitude)
                        }
                    },
                    onFailure = { msg->
                        EventBus.getDefault().post(EventBusDealToast(msg?.takeUnless { it.isNullOrBlank() }?: "获取家庭GPS位置失败，请稍后再试！"))
                    }
                )
            }
        }
    }

    /**
     * @explain 提交选择的位置信息
     *
     */
    fun submitLocation() {
        val currentLocation = _location.value
        if (currentLocation == null || !currentLocation.isPositionValid()) {
            // Posts a plain String, not an EventBusDealToast, so only subscribers to String
            // receive it.
            EventBus.getDefault().post("设置的坐标无效，请重新设置！")
            return
        }
        // Requires the family fetch to have succeeded once, even if the stored coordinate was
        // zero.
        if (_oldLocation.value == null) {
            EventBus.getDefault().post("请先获取家庭坐标！")
            return
        }

        // The point is copied before launching, so later edits to location do not change what is
        // submitted.
        val newFamilyGPS = PositionPoint(
            currentLocation.latitude,
            currentLocation.longitude,
            currentLocation.coordinateSys
        )
        viewModelScope.catchLaunch {
            userRepository.postFamilyGPS(newFamilyGPS)
                    .onStart { isPosting = true }.defineCatch {
            }.onCompletion {
                // onCompletion also runs on error or cancellation, so the posting flag is always
                // reset.
                isPosting = false
            }.collectLatest {
                // A null response counts as a failed submit.
                if (it != null) {
                    it.result(
                        onSuccess = {
                            EventBus.getDefault().post(EventBusDealToast("提交成功"))
                            postSuccess.value = true
                        },
                        onFailure = {msg ->
                            EventBus.getDefault().post(EventBusDealToast(if (!msg.isNullOrEmpty()) msg else "请求失败"))
                        }
                    )
                } else {
                    EventBus.getDefault().post(EventBusDealToast("提交失败,请重试！"))
                }
            }
        }
    }


    /**
     * @explain 获取收放式输入框的内容
     *
     */
    fun requestInputTips(input: String, latitude: Double = 0.0, longitude: Double = 0.0) {
        // Example: typing "a" and then "ab" gives ids 1 and 2. If "a" finishes last, 1 no longer
        // matches 2 and its list is dropped.
        val requestId = ++tipsRequestId
        viewModelScope.catchLaunch {
            // The old list is cleared at once, even for a call that is later superseded. A null
            // result leaves the list empty.
            _tipsList.clear()
            val list = AMapMarkerUtils.requestInputTips(context, input, latitude, longitude)
            if (list != null && requestId == tipsRequestId) {
                _tipsList.clear()
                _tipsList.addAll(list)
            }
        }
    }
}
