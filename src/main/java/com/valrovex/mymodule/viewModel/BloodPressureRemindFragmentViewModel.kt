/*
 * Holds the Compose state for a blood-pressure reminder settings screen: a switch flag, a
 * start/end time window and a remind mode, plus default copies of the window and mode. query fills
 * these values from the repository's careConfig and defaultCareConfig lists. saveSetting sends an
 * edited list back and pops the navigation stack on success. Both calls share requestStatus, which
 * is set to INIT at the end of each request and also by the handler passed to catchLaunch. A
 * non-"200" status shows the server's msg as a toast.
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

class BloodPressureRemindFragmentViewModel @Inject constructor(
    private val repository: DeviceParameterProRepository
) : ViewModel() {
    /**
     * Stays "0" until query finds a 349 entry, and a null showParam also gives "0".
     */
    var openParam = mutableStateOf("0")

    var startTime = mutableStateOf("08:00")

    var endTime = mutableStateOf("20:00")

    var remindMode = mutableStateOf("0")

    /**
     * The defaults are read only from defaultCareConfig, and no default is kept for the 349
     * switch.
     */
    var startTimeDefault = mutableStateOf("08:00")

    var endTimeDefault = mutableStateOf("20:00")

    var remindModeDefault = mutableStateOf("0")

    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)

    // showType 349: switch, 350: start time, 351: end time, 352: remind mode
    fun query(objectId: String,pageType:String) {
        // A field with no matching entry keeps its current value; for example, if careConfig has
        // no 351 entry, endTime stays "20:00".
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            val bean = repository.query2(objectId,pageType)
            // The status is compared as a string, so any other value posts msg and leaves every
            // state field unchanged.
            if (bean.status == "200") {
                // firstOrNull means that when a showType appears more than once, only its first
                // entry is used.
                bean.body?.careConfig?.firstOrNull {
                    it.showType == "349"
                }?.let {
                    openParam.value = it.showParam ?: "0"
                }
                bean.body?.careConfig?.firstOrNull {
                    it.showType == "350"
                }?.let {
                    startTime.value = it.showParam ?: "08:00"
                }
                bean.body?.careConfig?.firstOrNull {
                    it.showType == "351"
                }?.let {
                    endTime.value = it.showParam ?: "20:00"
                }
                bean.body?.careConfig?.firstOrNull {
                    it.showType == "352"
                }?.let {
                    remindMode.value = it.showParam ?: "0"
                }
                bean.body?.defaultCareConfig?.firstOrNull {
                    it.showType == "352"
                }?.let {
                    remindModeDefault.value = it.showParam ?: "0"
                }
                bean.body?.defaultCareConfig?.firstOrNull {
                    it.showType == "350"
                }?.let {
                    startTimeDefault.value = it.showParam ?: "08:00"
                }
                bean.body?.defaultCareConfig?.firstOrNull {
                    it.showType == "351"
                }?.let {
                    endTimeDefault.value = it.showParam ?: "20:00"
                }
            } else {
                EventBusDealToast.postMes(bean.msg)
            }
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }

    fun saveSetting(
        navHostController: NavHostController,
        careObjectId: String,
        pateType: String,
        list: List<DeviceParameterSecondBean.CareConfigBean>
    ) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            // Switches to the dialog loading state, which differs from the LOADING_VIEW value set
            // before the first query.
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val bean = repository.changeSetting(careObjectId, pateType, list)
            if (bean.status == "200") {
                EventBusDealToast.postMes("保存成功")
                // Leaves the screen only after a "200" response, so on failure the user stays on
                // the screen.
                navHostController.popBackStack()
            } else {
                EventBusDealToast.postMes(bean.msg)
            }
            // Runs after both branches and resets the dialog loading state.
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }
}
