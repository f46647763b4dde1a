/*
 * Failure hook for starting a search: logs, resets netRequest to INIT and emits a toast message.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil

internal suspend fun FindElderMapViewModel.startFindElderCatch() {
    LogUtil.d("startFindElder catch error message")
    netRequest.value = NetWorkStatusEnum.INIT
    _showToastEvent.emit("开启查找失败")
}
