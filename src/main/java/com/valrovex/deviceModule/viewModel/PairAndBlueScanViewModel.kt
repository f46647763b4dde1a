/*
 * Loads the gateway device list for the fixed argument "259" and exposes the outcome as Compose
 * state. requestStatus holds loading, success, the 203 case or failure, and deviceList holds the
 * devices from the last 200 response.
 */
package com.valrovex.deviceModule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import com.valrovex.deviceModule.repository.BindT8Repository
import com.valrovex.deviceModule.repository.DeviceRepository
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class PairAndBlueScanViewModel @Inject constructor(
    private val bindT8Repository: BindT8Repository,
    private val deviceRepository: DeviceRepository
) :
    ViewModel() {
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)
    var deviceList = mutableStateOf<List<BindGetawayDeviceBean>>(emptyList())

    fun getElderDevices() {
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.FAIL
        }) {
            // Reset on every call so a repeat request shows loading again; deviceList keeps its
            // old contents until a 200 arrives.
            requestStatus.value = NetWorkStatusEnum.LOADING_VIEW
            val response = bindT8Repository.requestGatewayDeviceList("259")
            when (response.status) {
                "200" -> {
                    requestStatus.value = NetWorkStatusEnum.SUCCESS
                    // A 200 with a null body or null data gives an empty list, never null.
                    deviceList.value =
                        response.body?.data ?: listOf()
                }

                "203" -> {
                    requestStatus.value = NetWorkStatusEnum.VIEW_203()
                }

                else -> {
                    requestStatus.value = NetWorkStatusEnum.FAIL
                    // Any other status, such as "500", sets FAIL and posts the response message on
                    // the default EventBus; deviceList is left unchanged.
                    EventBus.getDefault().post(EventBusDealToast(response.msg))
                }
            }
        }
    }
}
