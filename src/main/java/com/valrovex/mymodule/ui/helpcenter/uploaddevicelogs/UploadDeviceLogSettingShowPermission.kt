/*
 * A suspend setter that writes the given flag into a MutableState, so Compose readers of that
 * state recompose; its body never actually suspends.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.runtime.MutableState

internal class UploadDeviceLogSettingShowPermission(
    private val showPermissionDialog: MutableState<Boolean>
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        showPermissionDialog.value = value
    }
}
