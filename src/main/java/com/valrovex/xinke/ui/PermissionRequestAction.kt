/*
 * Click action that first sets the prompt flag to 0, which hides the request view because that
 * view requires the flag to be 1. It then launches the system request for every permission held in
 * the state.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionRequestAction(
    private val permissionState: MultiplePermissionsState,
    private val showNotification: MutableState<Int>
) : () -> Unit {

    override fun invoke() {
        showNotification.value = 0
        permissionState.launchMultiplePermissionRequest()
    }
}
