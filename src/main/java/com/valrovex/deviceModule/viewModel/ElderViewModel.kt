/*
 * Adds elders and loads the elder list through ElderRepository. Progress is reported through one
 * shared requestStatus state, and user messages are posted as EventBus toasts. Both methods write
 * to the same requestStatus, so an observer sees whichever call updated it last. A reply counts as
 * successful only when its status string is exactly "200". In both methods, the first block passed
 * to catchLaunch sets FAIL.
 */
package com.valrovex.deviceModule.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.deviceModule.bean.FamilyRequestBean
import com.valrovex.deviceModule.repository.ElderRepository

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class ElderViewModel @Inject constructor(
    private val elderRepository: ElderRepository,
    private val refreshSharePreferenceUtil: RefreshSharePreferenceUtil
) : ViewModel() {
    val requestStatus = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)
    val elderList = mutableStateOf<List<FamilyRequestBean.DataBean>>(listOf())

    /**
     * 添加家人
     */
    fun addElder(name: String, phone: String) {
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.FAIL
        }) {
            // A blank name returns before any request is sent and leaves requestStatus unchanged.
            if (name.isBlank()){
                EventBus.getDefault().post(EventBusDealToast("请输入长者姓名"))
                return@catchLaunch
            }
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val bean = elderRepository.addElder(name,phone)
            if (bean.status != "200"){
                // A non-200 reply resets the status to INIT instead of FAIL, which drops the
                // loading-dialog state, and shows the server message as a toast.
                requestStatus.value = NetWorkStatusEnum.INIT
                EventBus.getDefault().post(EventBusDealToast(bean.msg))
                return@catchLaunch
            }

            requestStatus.value = NetWorkStatusEnum.SUCCESS
            // The update flag is set to true only after a successful add.
            refreshSharePreferenceUtil.upUserUpdate(true)
            EventBus.getDefault().post(EventBusDealToast("添加成功"))
        }
    }

    /**
     * 获取老人列表
     */
    fun getElderList_2() {
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.FAIL
        }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_VIEW
            val bean = elderRepository.getElderList()

            when (bean.status) {
                "200" -> {
                    requestStatus.value = NetWorkStatusEnum.SUCCESS
                    // A 200 reply with a null body or null data replaces the list with an empty
                    // one and does not keep the previous entries.
                    elderList.value = bean.body?.data ?: listOf()
                }
                "203" -> {
                    // A 203 reply gets its own view state, posts no toast, and leaves elderList as
                    // it was.
                    requestStatus.value = NetWorkStatusEnum.VIEW_203()
                }
                else -> {
                    // Any other status string, including an empty or unexpected one, is treated as
                    // a failure and shows the server message.
                    requestStatus.value = NetWorkStatusEnum.FAIL
                    EventBus.getDefault().post(EventBusDealToast(bean.msg))
                }
            }
        }
    }
}
