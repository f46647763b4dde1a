/*
 * Loads one work service detail by id into resultBody, moving netWorkStatusEnum to LOADING_VIEW
 * during the request and then to INIT, or to FAIL when the launch's error handler runs.
 */
package com.valrovex.messagemodule.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.messagemodule.bean.WorkServiceBean
import com.valrovex.messagemodule.repository.WorkServiceRepository
import javax.inject.Inject

class WorkServiceViewModel @Inject constructor(private val workServiceRepository: WorkServiceRepository) :
    ViewModel() {

    /**
     * Starts at INIT, so nothing shows the loading view until getWorkServiceDetail begins.
     */
    val netWorkStatusEnum: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)
    val resultBody = mutableStateOf<WorkServiceBean.BodyBean?>(null)

    fun getWorkServiceDetail(workId: String) {
        viewModelScope.catchLaunch({
            netWorkStatusEnum.value = NetWorkStatusEnum.FAIL
        }) {
            netWorkStatusEnum.value = NetWorkStatusEnum.LOADING_VIEW
            val bean = workServiceRepository.getWorkServiceDetail(workId)
            // Reset before the status check, so a non-200 reply still ends the loading view;
            // resultBody then keeps its previous value, which is null on the first load.
            netWorkStatusEnum.value = NetWorkStatusEnum.INIT
            if (bean.status == "200") {
                resultBody.value = bean.body
            } else {
                EventBusDealToast.postMes(bean.msg)
            }
        }
    }
}
