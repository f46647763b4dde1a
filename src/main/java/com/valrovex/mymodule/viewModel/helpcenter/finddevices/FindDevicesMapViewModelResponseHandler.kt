/*
 * Routes a start-find-device response through resultBase. Success and ordinary failure go to
 * dedicated handler objects, while code STATUS_201 is handled inline. For 201 it logs the message,
 * then in viewModelScope shows the server message (or a fixed fallback) and looks up the device's
 * stored record. A null response does nothing.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.resultBase
import com.valrovex.basemodule.network.NetWorkConfig
import com.valrovex.basemodule.util.LogUtil
import kotlinx.coroutines.launch

internal fun FindDevicesMapViewModel.handleStartFindDeviceResponse(
    data: ResponseBaseBean<Any>?,
    deviceId: String,
) {
    data?.resultBase(
        onSuccess = StartFindDeviceSuccessHandler(this@handleStartFindDeviceResponse, deviceId),
        onFailure = StartFindDeviceFailureHandler(this@handleStartFindDeviceResponse),
        onSpecial = { code, msg ->
            when (code) {
                NetWorkConfig.STATUS_201 -> {
                    LogUtil.d("startFindDevice onSpecial error message=$msg", )
                    viewModelScope.launch {
                        _showToastEvent.emit(msg ?: "开启查找失败")
                        val deviceInfo = getRecordIdFromPreferences(deviceId)
                        // Reset the request state only when no search record is stored for this device
                        val recordId = deviceInfo?.get("recordId") as String?
                        if (recordId == null) {
                            netRequest.value = NetWorkStatusEnum.INIT

                        }
                    }
                    // True is returned at once, before the launched coroutine has shown its toast
                    // or read preferences; any other code gives false.
                    true
                }
                else -> false
            }
        }
    )
}
