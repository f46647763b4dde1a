/*
 * Logs a failed device-list request and emits a toast message on the view model's event flow.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.util.LogUtil

internal suspend fun FindElderMapViewModel.`FindElderMapViewModelRequestElderDeviceList4`() {
    LogUtil.d("requestElderDeviceList catch error message")
    _showToastEvent.emit("获取长者设备列表失败")
}
