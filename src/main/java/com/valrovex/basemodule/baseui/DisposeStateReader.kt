/*
 * Callback that returns the current value of a shared dispose flag when invoked.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState

class DisposeStateReader(private var disposeDelegate: MutableState<Boolean>) :()->Boolean{
    override fun invoke(): Boolean {
        return disposeDelegate.value
    }
}
