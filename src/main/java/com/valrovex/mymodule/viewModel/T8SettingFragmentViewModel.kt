/*
 * Reads care configuration for an object and page type into Compose state and saves an edited list
 * back, with requestStatus driving the screen's loading display. Current values come from
 * careConfig and defaults from defaultCareConfig, each picked by showType, and both periods are
 * divided by 60 for display. requestStatus starts as LOADING_VIEW and getT8Config sets it to INIT
 * when it finishes or fails. setT8Config shows LOADING_Dialog while saving; on status "200" it
 * posts a success toast and pops the navigation back stack.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository
import javax.inject.Inject

class T8SettingFragmentViewModel @Inject constructor(
    private val repository: DeviceParameterProRepository
) : ViewModel() {
    //开启T8
    val open = mutableStateOf("0")
    //T8周期
    val time = mutableStateOf("360")
    //次数
    val times = mutableStateOf("3")
    //默认T8周期
    val defaultTime = mutableStateOf("360")
    //默认次数
    val defaultTimes = mutableStateOf("3")
    //控件状态
    val requestStatus = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.LOADING_VIEW)

    fun getT8Config(objectId: String,pageType: String) {
        // The first block resets requestStatus to INIT when the launched body fails, so the
        // loading view does not stay on screen after an error.
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            when (val response = repository.query2(objectId, pageType)) {
                is ResponseBaseBean<DeviceParameterSecondBean> -> {
                    if (response.status == "200"){
                        response.body?.careConfig?.find { it.showType == "364" }?.let {
                            // A null showParam falls back to "0" here rather than an empty string.
                            open.value = it.showParam?:"0"
                        }
                        response.body?.careConfig?.find { it.showType == "14" }?.let {
                            // The stored period is divided by 60 for display, so "360" shows as
                            // "6". Integer division drops any remainder. A non-numeric param makes
                            // toInt throw, which skips the rest of this block; the error action
                            // then resets the status to INIT.
                            time.value = ((it.showParam?:"360").toInt()/60).toString()
                        }
                        response.body?.careConfig?.find { it.showType == "15" }?.let {
                            times.value = it.showParam?:"3"
                        }
                        response.body?.defaultCareConfig?.find { it.showType == "14" }?.let {
                            // Same scaling as the current period; a non-numeric default also
                            // throws, so defaultTimes is then never set.
                            defaultTime.value = ((it.showParam?:"360").toInt()/60).toString()
                        }
                        response.body?.defaultCareConfig?.find { it.showType == "15" }?.let {
                            defaultTimes.value = it.showParam?:"3"
                        }
                    } else {
                        EventBusDealToast.postMes(response.msg)
                    }
                }
            }
            // Reached after both a "200" and a non-200 response, so the loading view is cleared
            // either way.
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }

    fun setT8Config(navHostController: NavHostController, careObjectId: String, pateType: String, list: List<DeviceParameterSecondBean.CareConfigBean>) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            // Set inside the coroutine so the dialog shows only while changeSetting is running.
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            when (val response = repository.changeSetting(careObjectId, pateType, list)) {
                is ResponseBaseBean<*> -> {
                    if (response.status == "200") {
                        EventBusDealToast.postMes("保存成功")
                        // The screen is left only on success; after a failed save the user stays
                        // on it and sees the server message instead.
                        navHostController.popBackStack()
                    } else {
                        EventBusDealToast.postMes(response.msg)
                    }
                }
            }
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }
}
