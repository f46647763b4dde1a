/*
 * Wraps a callback that takes UploadDeviceLogSettingIntent so that calling it with no arguments
 * sends CancelUpload.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogSettingIntent

/**上传设备日志
 * */
// 取消上传
internal class CancelUploadAction(private val action: (UploadDeviceLogSettingIntent) -> Unit) :
    () -> Unit {
    override fun invoke() {
        action(UploadDeviceLogSettingIntent.CancelUpload)
    }
}
