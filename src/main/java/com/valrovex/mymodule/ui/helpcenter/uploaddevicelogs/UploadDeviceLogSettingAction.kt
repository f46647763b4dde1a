/*
 * A no-op action: invoking it does nothing and returns Unit.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

internal object UploadDeviceLogSettingAction : () -> Unit {
    override fun invoke() = Unit
}
