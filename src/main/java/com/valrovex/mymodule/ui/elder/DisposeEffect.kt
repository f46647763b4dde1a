/*
 * Provides a DisposableEffect body whose cleanup flags the page as disposed through the shared
 * state that DeleteGuardianDialog watches.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * <p>
 * 页面销毁
 */
internal class DisposeEffect(private val disposeDelegate: MutableState<Boolean>) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return object : DisposableEffectResult {
            override fun dispose() {
                // This class only ever sets the flag to true; it never sets it back to false.
                disposeDelegate.value = true
            }
        }
    }
}
