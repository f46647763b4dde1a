/*
 * Start hook: sets netRequest to LOADING_Dialog so the loading state is showing, then logs.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil

internal suspend fun FindElderMapViewModel.startFindElderOnStart() {
    netRequest.value = NetWorkStatusEnum.LOADING_Dialog
    LogUtil.d("startFindElder onStart")
}
