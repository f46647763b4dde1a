/*
 * Click handler for the device logs option; each invoke forwards directly to
 * onGotoUploadDeviceLogs.
 */
package com.valrovex.mymodule.ui.helpcenter

/**
 * 选项“设备日志” 的点击行为
 */
internal class GotoUploadDeviceLogsAction(private val onGotoUploadDeviceLogs: () -> Unit) :
    () -> Unit {
    override fun invoke() = perform()

    private fun perform() = onGotoUploadDeviceLogs.invoke()
}
