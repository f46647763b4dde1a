/*
 * Fetches the devices bound to an elder, keyed by its careObjectId.
 */
package com.valrovex.xinke.viewModel

import com.valrovex.basemodule.room.ElderBean

internal suspend fun QuickJumpChooseViewModel.requestElderBindDevice(it: ElderBean) =
    deviceRepository.getElderBindDevice(it.careObjectId)
