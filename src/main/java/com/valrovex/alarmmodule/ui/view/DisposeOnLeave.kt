/*
 * Sets the dispose flag to true when the enclosing effect leaves composition, so a sheet watching
 * that flag dismisses itself.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal fun DisposableEffectScope.disposeOnLeave(dispose: MutableState<Boolean>): DisposableEffectResult {
    return onDispose {
        dispose.value = true
    }
}
