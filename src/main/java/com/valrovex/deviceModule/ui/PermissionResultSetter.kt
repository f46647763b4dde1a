/*
 * Permission callback that stores the granted result in a Compose state, so anything reading it
 * recomposes.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

/** 权限回调：记录授权结果。 */
private class PermissionResultSetter(
    private val havePermission: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override operator fun invoke(granted: Boolean) {
        havePermission.value = granted
    }
}
