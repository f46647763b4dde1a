/*
 * A no-op handler that ignores both its Int and String array arguments.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

internal object UploadDeviceLogSettingPermissionResult : (Int, Array<String>) -> Unit {
    override fun invoke(p1: Int, p2: Array<String>) = Unit
}
