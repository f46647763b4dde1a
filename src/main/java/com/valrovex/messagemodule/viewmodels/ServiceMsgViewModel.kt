/*
 * Holds the nurse name and attendance detail list for one care object on one date, filled by one
 * repository call and read by Compose through the mutable states. The status starts at
 * LOADING_VIEW, and getNurseDetail never sets it back to loading, so a repeat call keeps the last
 * shown view until its reply arrives.
 */
package com.valrovex.messagemodule.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.messagemodule.bean.NurseDetailBean
import com.valrovex.messagemodule.repository.WorkServiceRepository
import javax.inject.Inject

class ServiceMsgViewModel @Inject constructor(
    private val repository: WorkServiceRepository
) : ViewModel() {

    val nurseName = mutableStateOf("")
    val listCare =
        mutableStateOf<List<NurseDetailBean.BodyBean.AttendanceDetailVOBean>>(emptyList())

    val netWorkStatusEnum: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)


    fun getNurseDetail(attendanceDate: String, careObjectId: String) {
        // A failed request shows the error view, whose retry asks again.
        viewModelScope.catchLaunch({ netWorkStatusEnum.value = NetWorkStatusEnum.FAIL }) {
            val bean = repository.getNurseDetail(attendanceDate, careObjectId)
            if (bean.status == "200") {
                nurseName.value = bean.body?.nurseName.orEmpty()
                listCare.value = bean.body?.attendanceDetailVO.orEmpty()
            } else
                EventBusDealToast.postMes(bean.msg)
            // Runs after both 200 and non-200 replies, so a reply that only shows a toast still
            // clears the loading view, and the earlier name and list values stay.
            netWorkStatusEnum.value = NetWorkStatusEnum.INIT
        }
    }

}
