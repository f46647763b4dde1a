/*
 * Fetches one rescue work order by id and exposes it as Compose state for a detail screen.
 * detailBean stays null until a 200 response arrives, and requestStatus moves from LOADING_VIEW to
 * INIT when the request finishes.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.RescueRecordDetailBean
import com.valrovex.basemodule.repository.ResourceRecordRepository
import com.valrovex.basemodule.util.catchLaunch

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class RescueRecordDetailViewModel @Inject constructor(private val repository: ResourceRecordRepository):ViewModel() {
    var detailBean = mutableStateOf<RescueRecordDetailBean?>(null)
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)
    /**
     * 查询救援记录
     */
    fun loadDetail(workId:String){
        // The first lambda given to catchLaunch also sets INIT, so requestStatus is cleared there
        // as well as at the end of the block.
        viewModelScope.catchLaunch({ requestStatus.value = NetWorkStatusEnum.INIT }) {
            val response = repository.getWorkOrderById1(workId)
            when(response.status){
                "200" -> {
                    detailBean.value = response.body
                }

                else->{
                    // detailBean keeps its previous value, which is null on the first load.
                    EventBusDealToast.postMes(response.msg)
                }
            }
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }

}
