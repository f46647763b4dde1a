/*
 * Returns the current value of the shared Boolean MutableState each time it is invoked.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.MutableState

class BloodPressureDisposedGetter(
    private val disposeDelegate: MutableState<Boolean>
) : () -> Boolean {

    override fun invoke(): Boolean {
        return disposeDelegate.value
    }

}
