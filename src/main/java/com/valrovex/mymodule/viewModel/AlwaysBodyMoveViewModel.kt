/*
 * Loads and saves two care-config entries for a care object, exposing the request status and the
 * loaded values as Compose state. queryMattressFrequentConfig fetches through the repository,
 * toasts any non-200 message, and copies the first entries with showType 435 and 437 into a
 * MattressFrequentConfigBean. changeMattressFrequentConfig sends those same two showTypes back and
 * pops the navigation stack on a 200 status. Each call first sets request to a loading value and
 * returns it to INIT when done.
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
import com.valrovex.mymodule.bean.response.MattressFrequentConfigBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository

import javax.inject.Inject

class AlwaysBodyMoveViewModel @Inject constructor(
    private val repository: DeviceParameterProRepository
) : ViewModel() {
    //网络请求状态
    val request: MutableState<NetWorkStatusEnum> =
        mutableStateOf(NetWorkStatusEnum.INIT)

    /**
     * Stays null until the first query finishes; each later query replaces it with a new bean.
     */
    val config: MutableState<MattressFrequentConfigBean?> =
        mutableStateOf(null)

    fun queryMattressFrequentConfig(careObjectId: String, pageType: String) {
        request.value = NetWorkStatusEnum.LOADING_VIEW
        viewModelScope.catchLaunch({
            //发生catch异常时，返回初始化状态
            request.value = NetWorkStatusEnum.INIT
        }) {
            val response = repository.query2(careObjectId, pageType)
            request.value = NetWorkStatusEnum.INIT
            // A non-200 status only shows the message; the bean below is still built and
            // published.
            if (response.status != "200")
                EventBusDealToast.postMes(response.msg)
            val beanTem = MattressFrequentConfigBean()
            // Only the first matching entry is used, and a missing body, list or match leaves the
            // field null.
            beanTem.isOpen = response.body?.careConfig?.filter { it.showType == "435" }?.getOrNull(0)?.showParam
            beanTem.durationTime = response.body?.careConfig?.filter { it.showType == "437" }?.getOrNull(0)?.showParam
            // Unlike the two lines above, this value comes from defaultCareConfig rather than
            // careConfig.
            beanTem.defaultTime = response.body?.defaultCareConfig?.filter { it.showType == "437" }?.getOrNull(0)?.showParam
            config.value = beanTem
        }
    }

    fun changeMattressFrequentConfig(navHostController: NavHostController, careObjectId: String, pageType: String, isOpen: String, duration: String) {
        request.value = NetWorkStatusEnum.LOADING_Dialog
        viewModelScope.catchLaunch({
            //发生catch异常时，返回初始化状态
            request.value = NetWorkStatusEnum.INIT
        }) {
            val list = mutableListOf<DeviceParameterSecondBean.CareConfigBean>()
            list.add(DeviceParameterSecondBean.CareConfigBean().apply {
                showType = "435"
                showParam = isOpen
            })
            list.add(DeviceParameterSecondBean.CareConfigBean().apply {
                showType = "437"
                showParam = duration
            })
            // Entries are sent as 435 then 437, the same showTypes the query reads.
            val response = repository.changeSetting(careObjectId, pageType, list as List<DeviceParameterSecondBean.CareConfigBean>)
            if (response.status == "200"){
                EventBusDealToast.postMes("保存成功")
                // The stack is popped only on success, so a failure keeps the user on this screen.
                navHostController.popBackStack()
            }else
                EventBusDealToast.postMes(response.msg)
            // Reached only when changeSetting returns, and it clears the dialog state after both
            // success and failure.
            request.value = NetWorkStatusEnum.INIT
        }
    }
}
