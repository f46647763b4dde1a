/*
 * Reads the shared dispose flag that OnDisposeResult sets true on disposal.
 */
package com.valrovex.mymodule.ui.setting.thirdunbind

import androidx.compose.runtime.MutableState

private class IsDisposedAction(private val disposeState: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean {
        return disposeState.value
    }

}
