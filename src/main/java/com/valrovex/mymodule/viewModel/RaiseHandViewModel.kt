/*
 * Loads and saves a care object's raise-hand settings through DeviceParameterProRepository and
 * keeps them as Compose state for the screen. getRaiseHandSetting fills the switch and time range
 * from careConfig, and the default range from defaultCareConfig. saveSetting sends an edited
 * config list and leaves the screen on success. Both move requestStatus from a loading value back
 * to INIT.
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

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class RaiseHandViewModel @Inject constructor(private val repository: DeviceParameterProRepository):ViewModel() {
    //开关
    var open = mutableStateOf("1")
    //时间段开始时间
    var startTime = mutableStateOf("")
    //时间段结束时间
    var endTime = mutableStateOf("")

    var defaultStartTime = mutableStateOf("")

    var defaultEndTime = mutableStateOf("")

    /**
     * Starts at LOADING_VIEW for the first load; only saveSetting sets LOADING_Dialog.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)
    /**
     * 获取举手杖配置
     */
    fun getRaiseHandSetting(objectId:String,pageType:String){
        viewModelScope.catchLaunch {
            // The finally block resets requestStatus to INIT whether the query succeeds, reports
            // an error or throws.
            try {
            val response = repository.query2(objectId,pageType)
            when(response.status){
                "200" -> {
                    // Each field takes the showParam of the first entry with a matching showType
                    // (232 to open, 233 to startTime, 234 to endTime); a missing entry leaves the
                    // field unchanged, and a null showParam becomes an empty string.
                    response.body?.careConfig?.find { item-> item.showType =="232" }?.apply {
                        open.value = this.showParam?:""
                    }

                    response.body?.careConfig?.find { item-> item.showType=="233" }?.apply {
                        startTime.value = this.showParam?:""
                    }

                    response.body?.careConfig?.find { item-> item.showType =="234" }?.apply {
                        endTime.value = this.showParam?:""
                    }

                    //获取默认时间段
                    response.body?.defaultCareConfig?.find { item-> item.showType =="233" }?.apply {
                        defaultStartTime.value = this.showParam?:""
                    }

                    response.body?.defaultCareConfig?.find { item-> item.showType =="234" }?.apply {
                        defaultEndTime.value = this.showParam?:""
                    }
                }

                else->{
                    // Fields keep their previous values here.
                    EventBusDealToast.postMes(response.msg)
                }
            }
            } finally {
                requestStatus.value = NetWorkStatusEnum.INIT
            }
        }
    }

    /**
     * 修改配置
     */
    fun saveSetting(navHostController: NavHostController, careObjectId:String, pateType:String, list:List<DeviceParameterSecondBean.CareConfigBean>){
        viewModelScope.catchLaunch {
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val response = repository.changeSetting(careObjectId, pateType, list)
            when(response.status){
                "200" -> {
                    EventBusDealToast.postMes("保存成功")
                    // The screen is popped only after a 200 response, once the success toast is
                    // posted.
                    navHostController.popBackStack()
                }
                else-> {
                    EventBusDealToast.postMes(response.msg)
                }
            }
            // Reached after either branch once changeSetting returns.
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }
}
