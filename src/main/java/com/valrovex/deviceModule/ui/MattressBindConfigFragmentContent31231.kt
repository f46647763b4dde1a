package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

private class MattressBindConfigFragmentContent31231(
    private val disposeDelegate: MutableState<Boolean>
) : ()->Boolean {
    /**
     * Reports whether the screen has been disposed.
     */
    override fun invoke(): Boolean {
        // Reads the flag that the dispose handler sets when leaving composition.
        return disposeDelegate.value
    }
}
