/*
 * Keeps the reminder list of one device for one care object and sends its load, delete and
 * add-or-change requests through the repository, reporting each request's progress in
 * requestStatus. Callers set deviceCategory and mCareObjectId first, because every request reads
 * them. getRemind replaces remindList with the server's list. deleteRemind removes the matching
 * entries locally when the call succeeds. addOrChangeRemind pops the back stack on success and
 * reloads the list only for a new item. Any response with an unhandled status posts its message as
 * an EventBusDealToast on EventBus.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.WT1dRemindBean
import com.valrovex.mymodule.repository.DeviceParameterRepository

import java.util.Date

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class DeviceRemindQueryViewModel @Inject constructor(
    private val deviceParameterRepository: DeviceParameterRepository
) : ViewModel() {

    /**
     * 设备分类
     */
    var deviceCategory = 0

    /**
     * Starts at LOADING_VIEW, the same value getRemind sets before each load.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)

    /**
     * 被照护人ID
     */
    var mCareObjectId = ""

    /**
     * 设备ID
     */
    var mDeviceId: String? = ""

    /**
     * 提醒列表
     */
    val remindList: SnapshotStateList<WT1dRemindBean.DataBean> = mutableStateListOf()

    /**
     * 选择的时间
     */
    val chooseTime: MutableState<TimeSelectorState> = mutableStateOf(TimeSelectorState(Date()))

    /**
     * 选择的提醒
     */
    var chooseItem: WT1dRemindBean.DataBean? = null

    /**
     * A null deviceId keeps the previous mDeviceId, so addOrChangeRemind can reload the same
     * device by calling getRemind(null).
     */
    fun getRemind(deviceId: String?) {
        deviceId?.let {
            mDeviceId = it
        }
        requestStatus.value = NetWorkStatusEnum.LOADING_VIEW
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            val responseBase = deviceParameterRepository.getWt1dRemind(
                mCareObjectId,
                deviceCategory,
                mDeviceId
            )
            // Status is compared as a string: "200" is success, "203" has its own state, and
            // anything else is a failure with a toast.
            if (responseBase.status == "200") {
                requestStatus.value = NetWorkStatusEnum.INIT
                // Clearing before addAll replaces the whole list, so a null body or null data
                // leaves it empty.
                remindList.clear()
                remindList.addAll(
                    (responseBase.body as WT1dRemindBean?)?.data ?: listOf()
                )
            } else if (responseBase.status == "203") {
                requestStatus.value = NetWorkStatusEnum.VIEW_203()
            } else {
                requestStatus.value = NetWorkStatusEnum.FAIL
                EventBus.getDefault().post(
                    EventBusDealToast(
                        responseBase.msg
                    )
                )
            }
        }
    }

    fun deleteRemind(taskId: String) {
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            // Delete and save use LOADING_Dialog rather than LOADING_VIEW, which getRemind uses.
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val responseBase =
                deviceParameterRepository.deleteRemind(taskId, deviceCategory)
            if (responseBase.status == "200") {
                // Removes every entry with this taskId locally instead of fetching the list again.
                remindList.removeIf { it.taskId == taskId }
                requestStatus.value = NetWorkStatusEnum.SUCCESS
            } else {
                requestStatus.value = NetWorkStatusEnum.INIT
                EventBus.getDefault().post(
                    EventBusDealToast(
                        responseBase.msg
                    )
                )
            }
        }
    }

    fun addOrChangeRemind(navHostController: NavHostController?, chooseItem: WT1dRemindBean.DataBean) {
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            // Sets the care object on the caller's own item before sending, so the caller sees the
            // change too.
            chooseItem.careObjectId = mCareObjectId
            val responseBase =
                deviceParameterRepository.addOrChangeRemind(chooseItem, deviceCategory)
            if (responseBase.status == "200") {
                requestStatus.value = NetWorkStatusEnum.SUCCESS
                navHostController?.popBackStack()
                // A null or blank taskId marks a newly added reminder, so the list is fetched
                // again. An edited item is not reloaded here.
                if (chooseItem.taskId.isNullOrBlank()) {
                    getRemind(null)
                }
            } else {
                requestStatus.value = NetWorkStatusEnum.INIT
                EventBus.getDefault().post(
                    EventBusDealToast(
                        responseBase.msg
                    )
                )
            }
        }
    }

}
