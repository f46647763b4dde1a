/*
 * Holds Compose state for a screen with two alarm thresholds: a request status plus low and high
 * values kept as strings that default to "0". querySetting loads the care configuration through
 * the repository and copies the showParam of two entries into those strings. saveSetting sends an
 * edited list back and pops the navigation stack on success. Both methods post the server message
 * when status is not "200" and then set requestStatus to INIT.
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

class HeartAlarmFragmentViewModel @Inject constructor(
    private val repository: DeviceParameterProRepository
) :  ViewModel() {
    /**
     * Starts at LOADING_VIEW; querySetting never sets a loading value itself, so the first query
     * relies on this initial state.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)
    val lowHeartAlarmParam = mutableStateOf("0")
    val heightHeartAlarmParam = mutableStateOf("0")

    fun querySetting(objectId:String,pageType:String){
        // the outer launch only resets the status on failure; the query itself runs in a nested launch
        this.viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }){
            this@HeartAlarmFragmentViewModel.viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }){
                val response = repository.query2(objectId,pageType)
                if (response.status=="200"){
                    // Only the first careConfig entry with showType "213" is used; if none
                    // matches, the previous value stays, and a null showParam becomes "0".
                    response.body?.careConfig?.firstOrNull { it.showType=="213" }?.let {
                        lowHeartAlarmParam.value = it.showParam?: "0"
                    }
                    // Same rule as above, for the entry with showType "235".
                    response.body?.careConfig?.firstOrNull { it.showType=="235" }?.let {
                        heightHeartAlarmParam.value = it.showParam?: "0"
                    }
                }else{
                    EventBusDealToast.postMes(response.msg)
                }
                requestStatus.value = NetWorkStatusEnum.INIT
            }
        }
    }

    fun saveSetting(navHostController: NavHostController,careObjectId:String,pateType:String,list:List<DeviceParameterSecondBean.CareConfigBean>){
        this.viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }){
            // Uses the dialog loading state here, while queries rely on the initial view state.
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val response = repository.changeSetting(careObjectId,pateType,list)
            if (response.status=="200"){
                EventBusDealToast.postMes("保存成功")
                // The screen is left only after a "200" response; on any other status it stays
                // open after the message.
                navHostController.popBackStack()
            }else{
                EventBusDealToast.postMes(response.msg)
            }
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }
}
