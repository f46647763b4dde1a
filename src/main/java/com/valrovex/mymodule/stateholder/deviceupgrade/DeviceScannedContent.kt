package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.mymodule.bean.normal.WrapUpdateBean
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewInit
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewStatus

/**
 * 升级需要的所有参数
 * */
data class DeviceScannedContent(
    val scannedDevices: List<LbDevice> = emptyList(), //扫描到的设备
    val netWorkStatus: NetWorkStatusEnum = NetWorkStatusEnum.INIT,
    val wrapUpdateList: List<WrapUpdateBean> = emptyList(), //升级列表
    val selectIndex: Int = 0, //选择的升级项的index
    val showDialog: Boolean = false, //dialog 展示
    val zipExit: Boolean = false,
    val dfuStatus: DfuViewStatus = DfuViewInit(),
    val dfuDesc: String = ""
)
