package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.mymodule.bean.normal.WrapElderDeviceBean

/**
 * 设备列表的界面状态
 * */
sealed class DeviceContentState {

    //显示设备列表
    data class Show(val devList: List<WrapElderDeviceBean>?) : DeviceContentState()

    //不显示
    data object Dismiss : DeviceContentState()

}
