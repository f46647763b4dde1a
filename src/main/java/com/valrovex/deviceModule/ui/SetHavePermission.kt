package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

/**
 * Writes each Boolean it receives into havePermission and replaces the previous value.
 */
private class SetHavePermission(
    private val havePermission: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        havePermission.value = it
    }
}
