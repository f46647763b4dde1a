package com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs

/**
 * 上传设备日志的意图
 *
 */
sealed class UploadDeviceLogSettingIntent {
    // 点击选择设备
    data class SelectDevice(val index: Int) : UploadDeviceLogSettingIntent()

    // 点击上传日志
    data class ClickToUpload(val mac: String, val iterationNumber: String, val version: String) :
        UploadDeviceLogSettingIntent()

    // 取消上传
    data object CancelUpload : UploadDeviceLogSettingIntent()

    // 点击扫描按钮
    data object ClickToScan : UploadDeviceLogSettingIntent()

    // 权限结果
    data class PermissionResult(val havePermission: Boolean) : UploadDeviceLogSettingIntent()

    // 开启蓝牙结果
    data class OpenBluetoothResult(val open: Boolean) : UploadDeviceLogSettingIntent()

    // 修改连接状态
    data class ChangeConnected(val connected: Boolean) : UploadDeviceLogSettingIntent()
}
