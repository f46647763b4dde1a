/*
 * Loads and saves one time-cycle setting for a device object, choosing the repository by pageType.
 * query2 fills the Compose-observed config and default values and moves netWorkStatusEnum from
 * LOADING_VIEW to INIT or FAIL. changeQuerySetting sends the chosen value back while the status is
 * LOADING_Dialog, returns the status to INIT, and pops the back stack when the status is "200".
 * For any pageType other than "1", it edits the config that query2 loaded, so query2 must have
 * filled config first.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.bean.response.Wt1dTimeCycleResponse
import com.valrovex.mymodule.repository.DeviceParameterProRepository
import com.valrovex.mymodule.repository.DeviceParameterRepository

import javax.inject.Inject

class DeviceTimeHourSettingFragmentViewModel @Inject constructor(
    private val repository: DeviceParameterProRepository,
    private val deviceRepository: DeviceParameterRepository
): ViewModel() {

    /**
     * Held in Compose state so the screen recomposes when a query replaces it; its showParam is
     * the current value shown.
     */
    var config: DeviceParameterSecondBean.CareConfigBean? by mutableStateOf(null)
    /**
     * The default value as a display string, or null until a query with status "200" sets it.
     */
    var default: String? by mutableStateOf(null)

    /**
     * Starts at LOADING_VIEW, so the screen shows its loading view before query2 finishes.
     */
    var netWorkStatusEnum: MutableState<NetWorkStatusEnum> =
        mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)


    fun query2(objectId: String,pageType: String) {

        // pageType "1" reads the WT1D time cycle, stored in units of 60 and shown divided by 60
        if(pageType == "1") {
            viewModelScope.catchLaunch(
                {
                    netWorkStatusEnum.value = NetWorkStatusEnum.FAIL
                }
            ) {
                netWorkStatusEnum.value = NetWorkStatusEnum.LOADING_VIEW
                val bean = deviceRepository.queryWt1dTimeCycle(objectId)
                if(bean.status == "200") {
                    config = DeviceParameterSecondBean.CareConfigBean().apply {
                        // Integer division truncates, so 150 gives "2"; a missing positionerCycle
                        // falls back to 60, which gives "1".
                        showParam = ((bean.body as Wt1dTimeCycleResponse?)?.positionerCycle?:60).div(60).toString()
                    }
                    // A missing defaultCycle falls back to 120, which gives "2".
                    default = ((bean.body as Wt1dTimeCycleResponse?)?.defaultCycle?:120).div(60).toString()
                } else {
                    EventBusDealToast.postMes(bean.msg)
                }
                // Any status other than "200" leaves config and default unchanged and ends in
                // FAIL.
                netWorkStatusEnum.value = if(bean.status == "200") NetWorkStatusEnum.INIT else NetWorkStatusEnum.FAIL
            }
        }else {
            viewModelScope.catchLaunch(
                {
                    netWorkStatusEnum.value = NetWorkStatusEnum.FAIL
                }
            ) {
                netWorkStatusEnum.value = NetWorkStatusEnum.LOADING_VIEW
                val bean = repository.query2(objectId,pageType)
                if(bean.status == "200") {
                    // Only the first entry of each list is used; an empty or missing list sets
                    // config or default to null.
                    config = (bean.body as DeviceParameterSecondBean?)?.careConfig?.firstOrNull()
                    default = (bean.body as DeviceParameterSecondBean?)?.defaultCareConfig?.firstOrNull()?.showParam
                } else {
                    EventBusDealToast.postMes(bean.msg)
                }
                netWorkStatusEnum.value = if(bean.status == "200") NetWorkStatusEnum.INIT else NetWorkStatusEnum.FAIL
            }
        }
    }


    fun changeQuerySetting(nav: NavHostController,careObjectId: String,pageType: String,time: Int) {

        // pageType "1" writes the WT1D time cycle, sent multiplied by 60
        if(pageType == "1") {
            viewModelScope.catchLaunch(
                {
                    netWorkStatusEnum.value = NetWorkStatusEnum.INIT
                }
            ) {
                netWorkStatusEnum.value = NetWorkStatusEnum.LOADING_Dialog
                // For example, a time of 3 is sent as "180", the inverse of the division in
                // query2.
                val bean = deviceRepository.setWt1dTimeCycle(careObjectId,time.times(60).toString())
                if(bean.status != "200") {
                    EventBusDealToast.postMes(bean.msg)
                } else {
                    // The back stack is popped before the toast is posted, and only when the
                    // status is "200".
                    nav.popBackStack()
                    EventBusDealToast.postMes("设置成功")
                }
                // The status is INIT whatever the result, so the loading dialog closes after both
                // success and an error message.
                netWorkStatusEnum.value = NetWorkStatusEnum.INIT
            }
        }else {
            viewModelScope.catchLaunch(
                {
                    netWorkStatusEnum.value = NetWorkStatusEnum.INIT
                }
            ) {
                netWorkStatusEnum.value = NetWorkStatusEnum.LOADING_Dialog
                // config must be non-null here; if query2 has not set it, the !! throws inside the
                // launched block.
                config!!.showParam = time.toString()
                val bean = repository.changeSetting(careObjectId,pageType, listOf(config!!))
                if(bean.status != "200") {
                    EventBusDealToast.postMes(bean.msg)
                } else {
                    nav.popBackStack()
                    EventBusDealToast.postMes("设置成功")
                }
                netWorkStatusEnum.value = NetWorkStatusEnum.INIT
            }

        }

    }

}
