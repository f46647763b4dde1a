/*
 * Reads and saves the power-saving setting for a care object and publishes the results as Compose
 * state. getSavePowerSetting copies showParam from the first config entry with showType "227" into
 * showParam. saveSetting sends the edited list and pops the navigation back stack only on status
 * "200". Any other status posts the response message. requestStatus starts at LOADING_VIEW and is
 * set to INIT at the end of each call; the lambda given first to catchLaunch also sets INIT.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast.Companion.postMes
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * @Describe : 节电设置
 */
@HiltViewModel
class SavePowerFragmentViewModel @Inject constructor(private val repository: DeviceParameterProRepository) :
    ViewModel() {

    /**
     * Stays "2" until a matching entry is found; "2" is also used when that entry's showParam is
     * null.
     */
    var showParam = mutableStateOf<String>("2")

    val requestStatus = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.LOADING_VIEW)

    /**
     * 节电设置查询
     */
    fun getSavePowerSetting(objectId: String, pageType: String) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            val respBaseBean = repository.query2(objectId, pageType)
            if (respBaseBean.status == "200") {
                val bean = respBaseBean.body
                // If the body or careConfig is null, or no entry has showType "227", showParam
                // keeps its current value.
                bean?.careConfig?.firstOrNull {
                    it.showType == "227"
                }?.apply {
                    // The qualified this is needed because inside apply a bare showParam names the
                    // config entry's field, not this state.
                    this@SavePowerFragmentViewModel.showParam.value = showParam ?: "2"
                }
            } else {
                postMes(respBaseBean.msg)
            }

            requestStatus.value = NetWorkStatusEnum.INIT
        }

    }

    /**
     * 节电设置修改
     */
    fun saveSetting(
        navHostController: NavHostController,
        careObjectId: String,
        pateType: String,
        list: List<DeviceParameterSecondBean.CareConfigBean>
    ) {
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            // Only saving switches to the dialog-style loading state; the query relies on the
            // initial LOADING_VIEW.
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val bean = repository.changeSetting(
                careObjectId, pateType , list = list)
            if (bean.status == "200") {
                postMes("保存成功")
                navHostController.popBackStack()
            } else {
                postMes(bean.msg)
            }
            requestStatus.value = NetWorkStatusEnum.INIT
        }

    }
}
