/*
 * Captures mac, iterationNumber and version at construction and, on each no-argument call, passes
 * them to the callback inside a ClickToUpload intent.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogSettingIntent

/**上传设备日志
 * */
// 上传日志
internal class ClickToUploadAction(
    private val action: (UploadDeviceLogSettingIntent) -> Unit,
    private val mac: String,
    private val iterationNumber: String,
    private val version: String
) : () -> Unit {
    /**
     * The three values are fixed when the action is built, so every call sends the same ones.
     */
    override fun invoke() {
        action(
            UploadDeviceLogSettingIntent.ClickToUpload(
                mac,
                iterationNumber,
                version
            )
        )
    }
}
