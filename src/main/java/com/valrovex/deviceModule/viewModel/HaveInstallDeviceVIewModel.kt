/*
 * A Hilt-injected view model holds Compose state for a screen of devices bound to an elder. It
 * watches the local elder table, keeping only admin entries, and loads or unbinds devices through
 * the repository. All three network operations share `requestStatus`: response status "200" means
 * success, "203" gives a dedicated view state, and any other status sets FAIL and posts a toast
 * event on the default EventBus. A successful unbind calls `getElderDevices` for the same
 * `careObjectId`, so the status goes from LOADING_Dialog to LOADING_VIEW and then to the load
 * result.
 */
package com.valrovex.deviceModule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.deviceModule.repository.DeviceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@HiltViewModel
class HaveInstallDeviceVIewModel @Inject constructor(
    private val xkDataBase: XkDataBase,
    val sharePreferencesUtil: SharePreferencesUtil,
    private val deviceRepository: DeviceRepository
) : ViewModel() {

    /**
     * A single status is shared by loading and both unbind calls, so the latest call to set it
     * decides what the UI shows.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)
    /**
     * Stays null until the database flow first emits, which lets the UI tell "not loaded yet" from
     * an empty list.
     */
    var elderBeanList = mutableStateOf<List<ElderBean>?>(null)
    var deviceList = mutableStateOf<List<DeviceHaveBindBean.DataBean>>(emptyList())


    init {
        viewModelScope.launch {
            // Runs for the lifetime of `viewModelScope`; `collectLatest` cancels any unfinished
            // handling of an older emission when a new one arrives.
            xkDataBase.elderDao.findEldersListFlow().collectLatest {
                // Only elders the current user administers
                elderBeanList.value = it.filter { elder -> elder.admin == true }
            }
        }
    }

    fun getElderDevices(careObjectId: String) {
        viewModelScope.catchLaunch(
            errorAction = {
                requestStatus.value = NetWorkStatusEnum.FAIL
            }
        ) {
            requestStatus.value = NetWorkStatusEnum.LOADING_VIEW

            val bean = deviceRepository.getElderBindDevice(careObjectId)
            if (bean.status == "200") {
                requestStatus.value = NetWorkStatusEnum.SUCCESS
                // A null body or null data becomes an empty list; on 203 or failure `deviceList`
                // is left unchanged, so the previous devices stay visible.
                deviceList.value = bean.body?.data ?: emptyList()
            } else if (bean.status == "203") {
                requestStatus.value = NetWorkStatusEnum.VIEW_203()
            } else {
                requestStatus.value = NetWorkStatusEnum.FAIL
                EventBus.getDefault().post(EventBusDealToast(bean.msg))
            }

        }
    }

    fun unBindDevice(
        deviceCategory: Int,
        positionType: Int,
        deviceIterationNumber: Int,
        deviceSign: String,
        careObjectId: String
    ) {
        // Unlike loading, an error here resets the status to INIT rather than FAIL, which removes
        // the loading dialog without showing an error view.
        viewModelScope.catchLaunch(errorAction = {
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val bean = deviceRepository.unBindDevice(
                deviceCategory,
                positionType,
                deviceIterationNumber,
                deviceSign,
                careObjectId
            )
            //需要重新拉取设备列表
            sharePreferencesUtil.updateAppGuardNeedRefresh(true)
            // The refresh flag above is set before the status is checked, so it is set even when
            // the unbind returns 203 or fails.
            if (bean.status == "200") {
                // Starts its own coroutine, whose LOADING_VIEW status replaces LOADING_Dialog.
                getElderDevices(careObjectId)
            } else if (bean.status == "203") {
                requestStatus.value = NetWorkStatusEnum.VIEW_203()
            } else {
                requestStatus.value = NetWorkStatusEnum.FAIL
                EventBus.getDefault().post(EventBusDealToast(bean.msg))
            }
        }
    }

    /**
     * Takes string-typed arguments with `careObjectId` first, unlike `unBindDevice`. Otherwise it
     * follows the same status and refresh flow.
     */
    fun unBindTzDevice(
        careObjectId: String,
        deviceCategory: String,
        positionType: String,
        deviceIterationNumber: String,
        deviceSign: String
    ) {
        viewModelScope.catchLaunch(errorAction = {
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val bean = deviceRepository.unBindTzDevice(
                careObjectId,
                deviceCategory,
                positionType,
                deviceIterationNumber,
                deviceSign
            )
            sharePreferencesUtil.updateAppGuardNeedRefresh(true)
            if (bean.status == "200") {
                getElderDevices(careObjectId)
            } else if (bean.status == "203") {
                requestStatus.value = NetWorkStatusEnum.VIEW_203()
            } else {
                requestStatus.value = NetWorkStatusEnum.FAIL
                EventBus.getDefault().post(EventBusDealToast(bean.msg))
            }
        }
    }
}
