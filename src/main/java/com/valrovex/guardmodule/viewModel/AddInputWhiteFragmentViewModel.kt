/*
 * Adds a phone number to a device's whitelist through the repository and drives the screen from
 * the result. requestStatus is Compose state: it shows a loading dialog while the request runs and
 * goes back to INIT afterwards. On success it posts a toast event, marks the previous screen for
 * refresh and navigates back; otherwise it posts the server's message.
 */
package com.valrovex.guardmodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.guardmodule.bean.DeviceWhiteListRecordListBean
import com.valrovex.guardmodule.repository.DeviceWhiteRepository
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class AddInputWhiteFragmentViewModel @Inject constructor(private val deviceRepository: DeviceWhiteRepository) :
    ViewModel() {

    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)

    fun changeWhitelist(
        navHostController: NavHostController, deviceNum: String,
        name: String, phone: String
    ) {
        // The first block given to catchLaunch also sets the status back to INIT, so the dialog
        // does not stay up when that path is taken.
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val response = deviceRepository.addWhiteList(DeviceWhiteListRecordListBean().apply {
                this.name = name
                this.msisdn = deviceNum
                this.phone = phone.trim()
                this.accountType = 7
            })
            requestStatus.value = NetWorkStatusEnum.INIT
            // Success is judged only by the status string "200"; a null response also falls to the
            // else branch and posts a null message.
            if (response?.status == "200") {
                EventBus.getDefault().post(EventBusDealToast("添加成功"))
                //刷新上一个页面 列表
                navHostController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
                navHostController.popBackStack()
            } else {
                EventBus.getDefault().post(EventBusDealToast(response?.msg))
            }
        }
    }
}
