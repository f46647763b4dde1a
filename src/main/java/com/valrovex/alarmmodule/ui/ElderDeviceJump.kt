/*
 * Fetches the current elder's devices and routes by how many there are. None shows a toast, one
 * opens the elder map for that device, and more than one opens the device chooser.
 */
package com.valrovex.alarmmodule.ui

import android.view.View

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import cn.qhplus.emo.modal.emoToast

import com.valrovex.alarmmodule.viewModel.AlarmViewModel
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage

internal suspend fun elderDeviceJump(
    alarmViewModel: AlarmViewModel,
    view: View,
    navController: NavHostController,
    currentElderId: MutableState<String?>,
) {
    val elderDeviceList = alarmViewModel.requestElderDeviceList()
    // A null list is treated the same as an empty one.
    if (elderDeviceList.isNullOrEmpty()) {
        view.emoToast("当前长者未绑定穿戴设备，请先绑定后再操作")
    } else {
        if (elderDeviceList.size == 1) {
            // A null category or iteration number becomes "0". A null device id or elder id
            // becomes "". For example, category null and iteration 3 give "0" and "3".
            AlarmNavigationJumpManage.gotoFindElderMapPath(
                navController,
                currentElderId.value ?: "",
                "${elderDeviceList[0].deviceCategory ?: 0}",
                "${elderDeviceList[0].deviceIterationNumber ?: 0}",
                elderDeviceList[0].deviceId ?: ""
            )
        } else {
            // Here the elder id is passed as-is and may be null.
            AlarmNavigationJumpManage.gotoChooseDevice(navController, currentElderId.value)
        }
    }
}
