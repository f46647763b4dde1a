/*
 * Turns a permission result into a PermissionResult intent for the callback, but forwards granted
 * results only.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogSettingIntent

/**上传设备日志
 * */
// 处理权限结果
internal class PermissionResultAction(private val action: (UploadDeviceLogSettingIntent) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        // A denied result sends nothing, so the intent that reaches the callback always carries
        // true.
        if (isGranted) {
            // 权限结果
            action(UploadDeviceLogSettingIntent.PermissionResult(isGranted))
        }
    }
}
