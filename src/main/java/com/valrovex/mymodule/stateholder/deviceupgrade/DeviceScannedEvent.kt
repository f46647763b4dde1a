package com.valrovex.mymodule.stateholder.deviceupgrade

/**
 * 设备升级事件列表
 * */
sealed class DeviceScannedEvent {
    // 展示不支持升级的弹窗
    data class ShowNotSupportDialog(val msg: String) : DeviceScannedEvent()

    //更新的结果 true成功 false 失败
    data class UpdateResult(val success:Boolean) : DeviceScannedEvent()

    // 展示 toast
    data class ShowToast(val msg: String) : DeviceScannedEvent()

}
