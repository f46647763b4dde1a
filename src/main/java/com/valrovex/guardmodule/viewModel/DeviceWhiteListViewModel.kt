/*
 * Keeps a device white list for one msisdn and a single chosen entry as state flows, with a
 * Compose state tracking request progress. getWhiteList loads the entries from the repository.
 * deleteWhiteList removes the chosen entry by record id, and readdAction submits an entry again.
 * After a successful change, both reload the list from the stored msisdn field. Every action runs
 * in viewModelScope through catchLaunch, and the first lambda given in the three network calls
 * only resets requestStatus.
 */
package com.valrovex.guardmodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.guardmodule.bean.DeviceWhiteListRecordListBean
import com.valrovex.guardmodule.repository.DeviceWhiteRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.greenrobot.eventbus.EventBus

class DeviceWhiteListViewModel @Inject constructor(
    private val deviceWhiteRepository: DeviceWhiteRepository
) : ViewModel() {

    private val _whiteList = MutableStateFlow<List<WhiteDeviceQueryBean.DataBean>>(emptyList())
    val whiteList: StateFlow<List<WhiteDeviceQueryBean.DataBean>> = _whiteList

    private val _chooseWhiteBean = MutableStateFlow<WhiteDeviceQueryBean.DataBean?>(null)
    val chooseWhite: StateFlow<WhiteDeviceQueryBean.DataBean?> = _chooseWhiteBean

    /**
     * Nothing here assigns this field, and getWhiteList's parameter shadows it without storing it,
     * so the reloads after delete and readd use whatever value callers set.
     */
    var msisdn = ""

    /**
     * Starts as LOADING_VIEW; getWhiteList switches to LOADING_Dialog only when loading is true,
     * then ends at INIT or FAIL.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)


    fun addOrRemoveWhiteList(bean: WhiteDeviceQueryBean.DataBean?) {
        viewModelScope.catchLaunch {
            // Choosing the entry that is already chosen clears the selection
            _chooseWhiteBean.emit(
                if (_chooseWhiteBean.value?.phone == bean?.phone && !bean?.phone.isNullOrEmpty()) {
                    null
                } else {
                    bean
                }
            )
        }

    }


    fun getWhiteList(msisdn: String, loading: Boolean = false) {
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.FAIL
        }) {
            if (loading) {
                requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            }
            val beanResponse = deviceWhiteRepository.getWhiteList(msisdn)
            // Both "200" and "203" count as success; any other status, or a null response, sets
            // FAIL and posts the response message.
            if (beanResponse?.status == "200" || beanResponse?.status == "203") {
                requestStatus.value = NetWorkStatusEnum.INIT
                // A null body or null data emits an empty list, so stale entries are cleared.
                val data = (beanResponse.body as WhiteDeviceQueryBean?)?.data ?: emptyList()
                _whiteList.emit(data)
            } else {
                requestStatus.value = NetWorkStatusEnum.FAIL
                EventBusDealToast.postMes(beanResponse?.msg)
            }
        }
    }


    fun deleteWhiteList() {
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val bean = deviceWhiteRepository.deleteWhiteList(chooseWhite.value?.recordId ?: "")
            requestStatus.value = NetWorkStatusEnum.INIT
            // The choice is dropped whatever the status, so a failed delete also clears it.
            _chooseWhiteBean.emit(null)
            if (bean?.status == "200") {
                // Called without loading, so the refresh shows no dialog; it sets INIT or FAIL
                // itself.
                getWhiteList(this@DeviceWhiteListViewModel.msisdn)
            } else {
                EventBusDealToast.postMes(bean?.msg)
            }
        }
    }


    fun readdAction(bean: WhiteDeviceQueryBean.DataBean?) {
        viewModelScope.catchLaunch(
            {
                requestStatus.value = NetWorkStatusEnum.INIT
            }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            // If bean is null, all six fields are null and the request is still sent.
            val body = DeviceWhiteListRecordListBean().apply {
                this.recordId = bean?.recordId
                this.name = bean?.name
                this.msisdn = bean?.msisdn
                this.phone = bean?.phone
                this.accountId = bean?.accountId
                this.accountType = bean?.accountType
            }
            val responseBean = deviceWhiteRepository.addWhiteList(body)
            if (responseBean?.status == "200") {
                EventBus.getDefault().post(EventBusDealToast("提交成功"))
                // On success requestStatus stays LOADING_Dialog until this reload sets INIT or
                // FAIL.
                getWhiteList(msisdn)
            } else {
                requestStatus.value = NetWorkStatusEnum.INIT
                EventBus.getDefault().post(EventBusDealToast(responseBean?.msg))
            }
        }

    }
}
