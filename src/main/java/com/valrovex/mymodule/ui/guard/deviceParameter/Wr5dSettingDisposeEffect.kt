/*
 * Supplies a disposable-effect body that does no setup and sets the shared dispose flag to true
 * when the effect leaves composition.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class Wr5dSettingDisposeEffect(
    private val disposeDelegate: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult =
        object : DisposableEffectResult {
            override fun dispose() {
                // The age sheet's snapshotFlow observer dismisses any open sheet once this flag
                // turns true.
                disposeDelegate.value = true
            }
        }
}
