/*
 * Holds the Compose state for a fence-settings screen and fills it from the local elder database,
 * the fence repository and the family GPS request. The init block loads the admin elders,
 * getFenceMap loads one care object's fence into location, isoepn, selectedOption and circle, and
 * setFenceMap saves edits and reports the result as a toast. All work runs in viewModelScope, so
 * it stops when the ViewModel is cleared.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.amap.api.location.AMapLocationClient
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.repository.UserRepository
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.AMapMarkerUtils
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.normal.LngLatBean
import com.valrovex.mymodule.bean.response.FenceRequestBean
import com.valrovex.mymodule.bean.response.RequestFenceMapBean
import com.valrovex.mymodule.repository.FenceMapRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

class FenceViewModel @Inject constructor(
    private val mapClient: AMapLocationClient,
    private val fenceMapRepository: FenceMapRepository,
    private val userRepository: UserRepository,
    private val xkDataBase: XkDataBase,
    private val moshi: Moshi
) : ViewModel() {
    /**
     * Map centre for the fence; it starts at 0,0 until getFenceMap picks a real point.
     */
    val location = mutableStateOf(PositionPoint(0.0, 0.0))
    /**
     * Last family position from requestFamilyGPS; it is only a fallback centre when the fence has
     * no stored coordinates.
     */
    val familyLocation = mutableStateOf<PositionPoint?>(null)
    var netRequest = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)
    /**
     * True only when the server's isEnable is 1; a "203" reply resets it to false.
     */
    val isoepn = mutableStateOf(false)
    val selectedOption = mutableStateOf("离开围栏报警")
    /**
     * Fence radius; the same 200 is used when the server omits fenceDistance.
     */
    val circle = mutableStateOf(200)

    var elderList: MutableState<List<ElderBean>> = mutableStateOf(listOf())

    var elderCurrent = mutableStateOf(0)

    init {
        viewModelScope.catchLaunch(
            {
                netRequest.value = NetWorkStatusEnum.INIT
            }
        ) {
            // Only elders whose admin flag is true are kept, so the list can be empty even when
            // the database is not.
            elderList.value =
                xkDataBase.elderDao.findEldersList()
                    .filter { it.admin == true }
            // An empty list switches the screen to the VIEW_203 state instead of leaving it at
            // INIT.
            if (elderList.value.isEmpty()) {
                netRequest.value = NetWorkStatusEnum.VIEW_203()
            }
        }
    }

    fun getFenceMap(careObjectId: String) {
        // This launch and the fence launch below run independently, so the fence fallback uses
        // whatever familyLocation holds at that moment.
        viewModelScope.catchLaunch {
            userRepository.requestFamilyGPS()
                .collectLatest {
                    // Only a "200" reply updates familyLocation; other replies leave its previous
                    // value.
                    if (it != null && it.status == "200") {
                        familyLocation.value =
                            PositionPoint(it.body?.latitude?.toDoubleOrNull() , it.body?.longitude?.toDoubleOrNull())
                    }
                }

        }

        viewModelScope.catchLaunch({
            netRequest.value = NetWorkStatusEnum.FAIL
        }) {

            val response = fenceMapRepository.getFenceMap(careObjectId)
            // Any reply, even a failed one, clears the status back to INIT; only the failure
            // lambda sets FAIL.
            netRequest.value = NetWorkStatusEnum.INIT
            when (response.status) {
                "200" -> {
                    val body = response.body
                    // fenceContent is parsed as JSON into LngLatBean, and a missing body is parsed
                    // as "{}".
                    val model = moshi.adapter(LngLatBean::class.java).fromJson(body?.fenceContent?:"{}")
                    // The centre comes from the stored fence point first, then the family
                    // position, and last the device location.
                    if (model?.lat?:0.0>0.0 && model?.lng?:0.0>0.0) {
                        location.value = PositionPoint(
                            model?.lat?:0.0,
                            model?.lng?:0.0
                        )
                    } else if (familyLocation.value?.latitude?:0.0 > 0.0){
                        location.value = PositionPoint(familyLocation.value?.latitude , familyLocation.value?.longitude )
                    }else {
                        location.value =
                            PositionPoint(AMapMarkerUtils.requestLocation(mapClient))
                    }
                    isoepn.value = body?.isEnable == 1
                    // fenceType 1 selects the first option string; any other value, including
                    // null, selects the second.
                    selectedOption.value = if (body?.fenceType == 1) "离开围栏报警" else "进入围栏报警"
                    circle.value = body?.fenceDistance ?: 200

                }

                "203" -> {
                    // A "203" reply means no saved fence, so the map centres on the device
                    // location and the fence shows as off.
                    location.value = PositionPoint(AMapMarkerUtils.requestLocation(mapClient))
                    isoepn.value = false
                }

                else -> {
                    EventBusDealToast.postMes(response.msg)
                }
            }
        }
    }

    /**
     * Only the map is sent; any status other than "200" shows the server's msg as a toast.
     */
    fun setFenceMap(nav: NavHostController, map: RequestFenceMapBean) {
        viewModelScope.catchLaunch {
            val response = fenceMapRepository.setFenceMap(map)
            when (response.status) {
                "200" -> {
                    EventBusDealToast.postMes("设置成功")
                }

                else -> {
                    EventBusDealToast.postMes(response.msg)
                }
            }
        }
    }
}
