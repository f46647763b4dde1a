package com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs

import com.valrovex.library_device.config.LbDeviceType

/**
 * 上传设备日志的状态
 *
 */
data class UploadDeviceLogSettingState(
    // 可以上传日志的设备列表
    val deviceList: List<Pair<String, Int>> = listOf(
        "监护手表" to LbDeviceType.DEVICE_TYPE_NB_WR,
        "定位手环" to LbDeviceType.DEVICE_TYPE_NB_WH,
        "求救定位器" to LbDeviceType.DEVICE_TYPE_NB_WT,
        "跌倒报警胸牌" to LbDeviceType.DEVICE_TYPE_NB_WT,
        "求救按钮" to LbDeviceType.DEVICE_TYPE_NB_AN,
    ),
    val selectIndex: Int = 0,
    val hasSelected: Boolean = false,
    val connected: Boolean = false,
    val showPermissionDialog: Boolean = false,
    // 是否显示上传中的弹窗
    val showUpdatingDialog: Boolean = false,
    // 上传进度
    val uploadProgress: Float = 0f,
)
