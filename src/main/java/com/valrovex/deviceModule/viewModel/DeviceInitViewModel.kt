/*
 * Holds scan and selection state for device setup, and from creation watches the stored
 * registration flag so it can set finishFlag as soon as that flag reads false.
 */
package com.valrovex.deviceModule.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.deviceModule.bean.ScanStatusEnum
import com.valrovex.library_device.bean.LbDevice
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

class DeviceInitViewModel @Inject constructor(private val loginSharePreference: LoginSharePreferencesUtil) : ViewModel() {
    val scanDeviceStatus = mutableStateOf<ScanStatusEnum>(ScanStatusEnum.INIT)
    val scanList = mutableStateOf<List<LbDevice>>(listOf())
    val chooseMac = mutableStateOf("")
    var finishFlag = mutableStateOf(false)


    /**
     * Collection runs in viewModelScope, so it ends when the view model is cleared. Nothing here
     * resets finishFlag, so once it is set true it stays true.
     */
    init {
        //检查是否登录
        viewModelScope.catchLaunch {
            loginSharePreference.isRegister.collectLatest {
                if (!it)
                    finishFlag.value = true
            }
        }
    }
}
