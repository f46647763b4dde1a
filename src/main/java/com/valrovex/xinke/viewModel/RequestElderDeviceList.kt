/*
 * Requests an elder's device list from the alarm repository by careObjectId.
 */
package com.valrovex.xinke.viewModel

import com.valrovex.basemodule.room.ElderBean

internal suspend fun QuickJumpChooseViewModel.requestElderDeviceList(it: ElderBean) =
    alarmRepository.requestElderDeviceList2(it.careObjectId)
