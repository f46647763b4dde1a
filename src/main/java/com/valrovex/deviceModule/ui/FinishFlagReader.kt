/*
 * Reads the current value of a shared finish flag each time it is called.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

class FinishFlagReader(private val finishFlag: MutableState<Boolean>) : Function0<Boolean> {
    override fun invoke(): Boolean = finishFlag.value
}
