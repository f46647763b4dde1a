/*
 * Function object that asks for a permission request by setting true on the MutableState held in a
 * shared Ref, so anything observing that state can react.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class RequestPermissionAction(private val toRequestPermission: Ref.ObjectRef<MutableState<Boolean>>) : () -> Unit {
    override fun invoke() {
        requestPermission()
    }

    private fun requestPermission() {
        // element is read at call time, so if another state is put into the Ref later, that newer
        // state is the one set.
        toRequestPermission.element.value = true
    }
}
