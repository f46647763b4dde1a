/*
 * Loads reminder settings for a care object into Compose state and saves an edited list back
 * through the repository. query reads two config lists, careConfig and defaultCareConfig, and
 * matches each entry by its showType code: 345 for the on/off flag, 346 and 347 for the start and
 * end times, and 348 for the mode. requestStatus starts at LOADING_VIEW and is set back to INIT
 * when either request finishes.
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
import com.valrovex.mymodule.repository.DeviceParameterProRepository

import javax.inject.Inject

class BloodOxygenRemindFragmentViewModel @Inject constructor(private val repository: DeviceParameterProRepository) :
    ViewModel() {

    var openParam = mutableStateOf("0")

    var startTime = mutableStateOf("08:00")
    var endTime = mutableStateOf("20:00")

    var remindMode = mutableStateOf("0")

    /**
     * These defaults come only from defaultCareConfig, and no default is kept for showType 345.
     */
    var startTimeDefault = mutableStateOf("08:00")
    var endTimeDefault =mutableStateOf("20:00")

    var remindModeDefault = mutableStateOf("0")

    /**
     * Starts as LOADING_VIEW so the screen shows loading until the first query ends.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)

    fun query(objectId: String, pageType: String) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            val data = repository.query2(objectId, pageType)
            if (data.status == "200") {

                val normalstartTime="08:00"
                val normalendTime="20:00"
                val normalremindMode="0"
                // Each lookup takes the first entry with that showType. A missing entry leaves the
                // state as it was, while a present entry with a null showParam falls back. For
                // example, an entry {346, null} sets startTime to "08:00".
                data.body?.careConfig?.firstOrNull { it.showType == "345" }?.let {
                    openParam.value = it.showParam ?: "0"
                }
                data.body?.careConfig?.firstOrNull { it.showType == "346" }?.let {
                    startTime.value = it.showParam ?: normalstartTime
                }
                data.body?.careConfig?.firstOrNull { it.showType == "347" }?.let {
                    endTime.value = it.showParam ?: normalendTime
                }
                data.body?.careConfig?.firstOrNull { it.showType == "348" }?.let {
                    remindMode.value = it.showParam ?: "0"
                }

                data.body?.defaultCareConfig?.firstOrNull { it.showType == "348" }?.let {
                    remindModeDefault.value = it.showParam ?: normalremindMode
                }

                data.body?.defaultCareConfig?.firstOrNull { it.showType == "346" }?.let {
                    startTimeDefault.value = it.showParam ?: normalstartTime
                }
                data.body?.defaultCareConfig?.firstOrNull { it.showType == "347" }?.let {
                    endTimeDefault.value = it.showParam ?: normalendTime
                }
            }else{
                // Any status other than "200" leaves every state unchanged and only posts the
                // server message.
                EventBusDealToast.postMes(data.msg)
            }
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }

    /**
     * 保存设置
     */
    fun saveSetting(
        navHostController:NavHostController,
        careObjectId: String, pateType: String,
        list: List<DeviceParameterSecondBean.CareConfigBean>
    ) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            // Switches to the dialog style of loading because the screen has already been drawn by
            // this point.
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val data = repository.changeSetting(careObjectId, pateType, list)
            if (data.status == "200") {
                EventBusDealToast.postMes("保存成功")
                // The screen is popped only after a successful save, so a failed save keeps the
                // user's edits on screen.
                navHostController.popBackStack()
            }else{
                EventBusDealToast.postMes(data.msg)
            }
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }
}
