/*
 * Suspends while emitting a fixed prompt message into FindElderMapViewModel's toast event flow.
 */
package com.valrovex.alarmmodule.viewModel

internal suspend fun FindElderMapViewModel.showBindDeviceToast() {
    _showToastEvent.emit("请先绑定穿戴设备")
}
