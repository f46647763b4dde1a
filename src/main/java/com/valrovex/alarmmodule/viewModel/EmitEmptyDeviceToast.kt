/*
 * Emits a fixed toast message through the view model's toast event flow.
 */
package com.valrovex.alarmmodule.viewModel

internal suspend fun FindElderMapViewModel.emitEmptyDeviceToast() {
    _showToastEvent.emit("请先绑定穿戴设备")
}
