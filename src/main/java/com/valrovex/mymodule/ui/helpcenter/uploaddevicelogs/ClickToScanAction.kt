/*
 * Adapts an intent callback into a no-argument function that sends ClickToScan every time it is
 * invoked.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogSettingIntent

/**上传设备日志
 * */
// 点击扫描
internal class ClickToScanAction(private val action: (UploadDeviceLogSettingIntent) -> Unit) :
    () -> Unit {
    override fun invoke() {
        action(UploadDeviceLogSettingIntent.ClickToScan)
    }
}
