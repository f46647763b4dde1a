/*
 * Serves as a DisposableEffect body that does nothing on entry. When the effect leaves composition
 * or restarts, it resets the view model's scan status to UnInit.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import com.valrovex.deviceModule.viewModel.BindT8ViewModel
import com.valrovex.deviceModule.viewModel.ScanStatus

internal class BindT8ScanEffect(private val viewModel: BindT8ViewModel) :
    Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        return effectScope.onDispose {
            viewModel.isScanning().value = ScanStatus.UnInit
        }
    }
}
