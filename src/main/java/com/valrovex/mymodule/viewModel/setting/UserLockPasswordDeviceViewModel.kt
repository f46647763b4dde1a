/*
 * Keeps a Compose-observable list of elders mirrored from the local database, and on request loads
 * one elder's lock devices from the repository, keeping only those of category DEVICE_TYPE_NB_MC
 * with deviceIterationNumber 1. requestStatus tells the UI where getElderDevices stands:
 * LOADING_VIEW while waiting, SUCCESS with deviceList filled, INIT when nothing matches or the
 * status is "203", and FAIL on any other status or in the error handler given to catchLaunch.
 */
package com.valrovex.mymodule.viewModel.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.deviceModule.repository.DeviceRepository
import com.valrovex.library_device.config.LbDeviceType

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 获取老人名下的门锁，并且找出来iteration为1的门锁
 */
@HiltViewModel
class UserLockPasswordDeviceViewModel @Inject constructor(
    private val xkDataBase: XkDataBase,
    private val deviceRepository: DeviceRepository
) : ViewModel() {
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)
    var elderBeanList: MutableState<List<ElderBean>> = mutableStateOf<List<ElderBean>>(emptyList())
    var deviceList: MutableState<List<DeviceHaveBindBean.DataBean>> = mutableStateOf<List<DeviceHaveBindBean.DataBean>>(emptyList())

    /**
     * Collecting with collectLatest in viewModelScope keeps elderBeanList in step with every
     * database emission until the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            xkDataBase.elderDao.findEldersListFlow().collectLatest {
                elderBeanList.value = it
            }
        }
    }

    fun getElderDevices(careObjectId: String) {
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.FAIL
        }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_VIEW
            val response = deviceRepository.getElderLockDevice(careObjectId)
            if (response.status == "200") {
                // The body is cast to a nullable page, so a null body yields an empty list via
                // orEmpty rather than throwing.
                val pageT = (response.body as PageT<DeviceHaveBindBean.DataBean>?)
                val list =
                    pageT?.list.orEmpty().filter { it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_MC && it.deviceIterationNumber == 1 }
                // Copies the requested careObjectId onto each kept device object.
                list.forEach { it.careObjectId = careObjectId }
                // An empty filtered list sets INIT but leaves deviceList holding whatever an
                // earlier call stored.
                if (list.isEmpty()) {
                    requestStatus.value = NetWorkStatusEnum.INIT
                } else {
                    requestStatus.value = NetWorkStatusEnum.SUCCESS
                    deviceList.value = list
                }
            } else if (response.status == "203") {
                requestStatus.value = NetWorkStatusEnum.INIT
            } else {
                requestStatus.value = NetWorkStatusEnum.FAIL
                // Besides FAIL, the server message is posted as an EventBusDealToast event for a
                // subscriber to show.
                EventBus.getDefault().post(EventBusDealToast(response.msg))
            }

        }
    }
}
