package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.basemodule.bean.NetWorkStatusEnum

/**
 * 设备升级的状态
 * */
sealed class DeviceScannedState {

    /**
     *  显示升级需要的参数
     * */
    data class Show(
        val netWorkContentState: NetWorkStatusEnum,//网络状态
        val updateListContentState: UpdateListContentState , //设备更新列表
        val updateDialogContentState: UpdateDialogContentState //更新提示窗
    ) : DeviceScannedState()

    //不显示
    data object Dismiss : DeviceScannedState()
}
