/*
 * Loads and saves one care setting, the entry whose showType is "218", for a care object, and
 * exposes the results as Compose state for the screen. requestStatus starts at LOADING_VIEW, and
 * both calls set it back to INIT when they finish, whether they succeed or fail. param and
 * defaultParam hold the current and default values as strings and read "0" until a query fills
 * them.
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

class LongTimeFragmentViewModel @Inject constructor(private val repository: DeviceParameterProRepository) :
    ViewModel() {

    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)
    val param = mutableStateOf("0")
    val defaultParam = mutableStateOf("0")

    fun querySetting(objectId: String, pageType: String) {
        // On failure the screen drops back to the idle state
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
                val response = repository.query2(objectId, pageType)
                if (response.status == "200") {
                    // find takes the first matching entry. If there is no match, or careConfig is
                    // null, param keeps its previous value.
                    response.body?.careConfig?.find { bean2 -> bean2.showType == "218" }
                        ?.let {
                            param.value = it.showParam ?: "0"
                        }
                    response.body?.defaultCareConfig?.find { bean2 -> bean2.showType == "218" }
                        ?.let {
                            defaultParam.value = it.showParam ?: "0"
                        }
                } else {
                    EventBusDealToast.postMes(response.msg)
                }
                // This runs after both a 200 and a non-200 response, so the loading view clears
                // either way.
                requestStatus.value = NetWorkStatusEnum.INIT
            }
        }
    }

    fun saveSetting(
        navHostController: NavHostController,
        careObjectId: String,
        pateType: String,
        list: List<DeviceParameterSecondBean.CareConfigBean>
    ) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            // The dialog-style loading state covers the save request until the reset below.
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val response = repository.changeSetting(careObjectId, pateType, list)
            if (response.status == "200") {
                EventBusDealToast.postMes("保存成功")
                // The screen is only left when the save returns "200". Otherwise the user stays on
                // it after the error toast.
                navHostController.popBackStack()
            } else {
                EventBusDealToast.postMes(response.msg)
            }
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }
}
