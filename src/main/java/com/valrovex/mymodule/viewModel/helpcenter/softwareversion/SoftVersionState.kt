package com.valrovex.mymodule.viewModel.helpcenter.softwareversion

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.downappmodule.VersionStatus

/**
 * 软件版本页面状态
 */
data class SoftVersionState(
    val requestStatus: NetWorkStatusEnum = NetWorkStatusEnum.INIT,
    val currentVersion: String = "",
    val showDialog: Boolean = false,
    val versionStatus: VersionStatus = VersionStatus()
)
