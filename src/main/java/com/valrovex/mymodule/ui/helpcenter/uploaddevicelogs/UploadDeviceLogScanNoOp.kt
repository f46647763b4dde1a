/*
 * A singleton with the onBackWithDeviceConnected signature; it ignores all four arguments.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

/** 上传设备日志扫描页占位回调。 */
private object UploadDeviceLogScanNoOp : (Boolean, String, String, String) -> Unit {
    override fun invoke(p1: Boolean, p2: String, p3: String, p4: String) = Unit
}
