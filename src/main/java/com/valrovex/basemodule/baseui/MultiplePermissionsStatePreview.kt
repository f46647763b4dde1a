/*
 * Stands in for a permission state with fixed answers: nothing granted, no permissions listed,
 * rationale always wanted.
 */
package com.valrovex.basemodule.baseui

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
class MultiplePermissionsStatePreview : MultiplePermissionsState {
    override val allPermissionsGranted: Boolean
        get() = false
    override val permissions: List<PermissionState>
        get() = emptyList()
    override val revokedPermissions: List<PermissionState>
        get() = emptyList()
    override val shouldShowRationale: Boolean
        get() = true

    /**
     * Launching a request does nothing, so every property keeps its fixed value.
     */
    override fun launchMultiplePermissionRequest() {
    }
}
