/*
 * Signals disposal by setting disposeState to true, which the report modals in this package watch
 * to dismiss themselves.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class MsgItemReportTemperatureDispose(private val disposeState: MutableState<Boolean>) :
    DisposableEffectResult {
    override fun dispose() {
        disposeState.value = true
    }

}
