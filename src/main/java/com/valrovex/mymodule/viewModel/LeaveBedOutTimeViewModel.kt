/*
 * Loads and saves a mattress leave-bed time setting through DeviceParameterProRepository, exposing
 * the request status and the loaded values as Compose state. getLeaveOutTimeConfig queries the
 * settings and copies entries, picked out by their showType code, from the current and default
 * lists into one MattressLeaveBedOutTimeConfigBean. changeMattressOutTimeConfig sends the same
 * five codes back as a list, then shows a toast and leaves the screen on success. Both methods set
 * a loading status before launching and put it back to INIT when they finish.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.bean.response.MattressLeaveBedOutTimeConfigBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository

import javax.inject.Inject

class LeaveBedOutTimeViewModel @Inject constructor(private val repository: DeviceParameterProRepository) : ViewModel() {
    //请求状态
    val request: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)

    //离床时长数据
    val config = mutableStateOf<MattressLeaveBedOutTimeConfigBean?>(null)

    /**
     * Each field is the showParam of the first entry with a given code, or null when the body, the
     * list or the entry is missing. For example, a careConfig entry with showType "446" fills
     * startTime.
     */
    fun getLeaveOutTimeConfig(careObjectId: String, pageType: String) {
        // The load uses LOADING_VIEW, while the save uses LOADING_Dialog.
        request.value = NetWorkStatusEnum.LOADING_VIEW
        // The first lambda given to catchLaunch puts the status back to INIT, so a failed request
        // does not leave the loading state showing.
        viewModelScope.catchLaunch({
            request.value = NetWorkStatusEnum.INIT
        }) {
            val response = repository.query2(careObjectId, pageType)
            request.value = NetWorkStatusEnum.INIT
            // The status is compared as a string, and any value other than "200" shows the
            // server's msg in a toast.
            if (response.status == "200") {
                config.value = MattressLeaveBedOutTimeConfigBean().apply {
                    startTime = response.body?.careConfig?.find { it.showType == "446" }?.showParam
                    endTime = response.body?.careConfig?.find { it.showType == "447" }?.showParam
                    // The default values come from defaultCareConfig, while the current values
                    // come from careConfig, using the same codes.
                    defaultStartTime =
                        response.body?.defaultCareConfig?.find { it.showType == "446" }?.showParam
                    defaultEndTime =
                        response.body?.defaultCareConfig?.find { it.showType == "447" }?.showParam
                    isOpen = response.body?.careConfig?.find { it.showType == "443" }?.showParam
                    durationTime =
                        response.body?.careConfig?.find { it.showType == "451" }?.showParam
                    defaultTime =
                        response.body?.defaultCareConfig?.find { it.showType == "451" }?.showParam
                    limitPeriod =
                        response.body?.careConfig?.find { it.showType == "453" }?.showParam
                    defaultLimitPeriod =
                        response.body?.defaultCareConfig?.find { it.showType == "453" }?.showParam
                }
            } else EventBusDealToast.postMes(response.msg)
        }
    }

    //保存离床时长数据
    fun changeMattressOutTimeConfig(
        navHostController: NavHostController,
        careObjectId: String,
        pageType: String,
        duration: String,
        limitPeriod: String,
        isOpen: String,
        startTime: String,
        endTime: String
    ) {
        request.value = NetWorkStatusEnum.LOADING_Dialog
        viewModelScope.catchLaunch({
            request.value = NetWorkStatusEnum.INIT
        }) {
            // The codes match the ones read in getLeaveOutTimeConfig, so a saved value is found
            // under the same code on the next load.
            val data = listOf(
                DeviceParameterSecondBean.CareConfigBean().apply {
                    this.showType = "443"
                    this.showParam = isOpen
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    this.showType = "446"
                    this.showParam = startTime
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    this.showType = "447"
                    this.showParam = endTime
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    this.showType = "451"
                    this.showParam = duration
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    this.showType = "453"
                    this.showParam = limitPeriod
                }
            )
            val response = repository.changeSetting(careObjectId, pageType, data)
            if (response.status == "200") {
                EventBusDealToast.postMes("保存成功")
                // The caller's back stack is popped only after a successful save.
                navHostController.popBackStack()
            } else EventBusDealToast.postMes(response.msg)
            // Here the status is reset only after the toast, unlike the load, which resets it
            // before checking the status.
            request.value = NetWorkStatusEnum.INIT
        }
    }

}
