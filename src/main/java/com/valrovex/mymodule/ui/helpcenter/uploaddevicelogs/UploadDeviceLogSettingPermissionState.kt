/*
 * Reads showPermissionDialog from the screen state's current value on each call, so callers always
 * get the latest flag and never a stored snapshot.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.runtime.State
import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogSettingState

internal class UploadDeviceLogSettingPermissionState(
    private val screenState: State<UploadDeviceLogSettingState>
) : () -> Boolean {
    override fun invoke(): Boolean = screenState.value.showPermissionDialog
}
