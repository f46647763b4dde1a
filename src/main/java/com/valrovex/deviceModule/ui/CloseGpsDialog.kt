/*
 * Sets the GPS flag to false. The flag is the MutableState found in the needOpenGps Ref when the
 * call runs, so the call uses whatever state the Ref holds at that moment.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private class CloseGpsDialog(
    private val needOpenGps: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        needOpenGps.element.value = false
    }
}
