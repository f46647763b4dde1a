/*
 * Handles a failed start-find-device request by logging, resetting netRequest to INIT and emitting
 * a fixed failure toast.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil

internal suspend fun FindDevicesMapViewModel.handleStartFindDeviceCatch() {
    LogUtil.d("startFindDevice catch error")
    netRequest.value = NetWorkStatusEnum.INIT
    _showToastEvent.emit("开启查找失败")
}
