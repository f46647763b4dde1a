package com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs

/**
 * 上传设备日志的事件
 *
 */
sealed class UploadDeviceLogSettingEvent {
    // 显示 toast
    data class ShowToast(val msg: String) : UploadDeviceLogSettingEvent()

    // 跳转到扫描蓝牙设备的页面
    data object GotoScan : UploadDeviceLogSettingEvent()

    // 开启蓝牙
    data object OpenBlueTooth : UploadDeviceLogSettingEvent()
}
