/*
 * Emits a failure toast, using a fixed text when the message is null.
 */
package com.valrovex.alarmmodule.viewModel

internal suspend fun FindElderMapViewModel.emitFailureToast(
    message: String?
) {
    _showToastEvent.emit(message ?: "获取长者设备列表失败")
}
