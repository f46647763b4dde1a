/*
 * Serves as a DisposableEffect result: when the effect leaves composition or its keys change, it
 * stops the view model's lbBleTask.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.DisposableEffectResult
import com.valrovex.deviceModule.viewModel.BindDeviceViewModel

internal class OnDisposeBleTask(
    private val viewModel: BindDeviceViewModel
) : DisposableEffectResult {
    /**
     * Disposes the effect.
     */
    override fun dispose() {
        viewModel.lbBleTask.stop()
    }
}
