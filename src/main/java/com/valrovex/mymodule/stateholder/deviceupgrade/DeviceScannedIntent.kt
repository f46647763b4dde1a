package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.library_device.bean.LbDevice

/**
 * 设备升级界面的操作
 * */
sealed class DeviceScannedIntent {

    //设置初始化需要的扫描设备列表
    data class SetInitData(val scanList: List<LbDevice>) : DeviceScannedIntent()

    //刷新操作
    data object Refresh: DeviceScannedIntent()

    //选择设备
    data  class SelectDevice(val index :Int) : DeviceScannedIntent()


    //开始升级
    data object StartUpdate: DeviceScannedIntent()

}
