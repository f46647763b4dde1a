/*
 * Sends a toast through the view model's toast event, using the failure message or a fixed default
 * text when the message is null.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import kotlinx.coroutines.CoroutineScope

class ShowToastFailureCoroutine(
    private val viewModel: FindDevicesMapViewModel,
    private val message: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.run {
            _showToastEvent.emit(
                message ?: "开启查找失败"
            )
        }
    }

}
