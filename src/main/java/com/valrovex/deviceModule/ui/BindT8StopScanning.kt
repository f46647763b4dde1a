/*
 * Acts as a no-argument callback that stops scanning by setting the view model's scan status back
 * to UnInit.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.deviceModule.viewModel.BindT8ViewModel
import com.valrovex.deviceModule.viewModel.ScanStatus

internal class BindT8StopScanning(private val viewModel: BindT8ViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.isScanning().value = ScanStatus.UnInit
    }
}
