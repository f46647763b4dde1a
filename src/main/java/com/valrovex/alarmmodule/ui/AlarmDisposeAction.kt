/*
 * Handles a tap on a contact in the alarm disposal dialog. It copies the current alarm's ids onto
 * the disposal bean and stores that bean and the contact's phone in the view model. It then passes
 * control either to phoneDeviceInWhite, with the contact's name, or to processAlarmMessage.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.valrovex.alarmmodule.bean.AlarmDisponseBean
import com.valrovex.alarmmodule.bean.CallItemBean
import com.valrovex.alarmmodule.viewModel.AlarmViewModel
import com.valrovex.basemodule.room.JpushAlarmBean

/**
 * desc   :长者告警处置点击处理逻辑
 *  */

internal class AlarmDisposeAction(
    private val alarmViewModel: AlarmViewModel,
    private val navController: NavHostController,
    private val dialogBean: State<JpushAlarmBean?>
) : (AlarmDisponseBean, CallItemBean) -> Unit {
    override fun invoke(dealbean: AlarmDisponseBean, item: CallItemBean) {
        // Both ids come from whichever alarm the dialog state holds at tap time. If that state is
        // null, both ids become null.
        dealbean.alarmId = dialogBean.value?.alarmId
        dealbean.careObjectId = dialogBean.value?.careObjectId
        // dealBean and callPhone are stored before either branch runs, so the view model call that
        // follows can read them.
        alarmViewModel.dealBean = dealbean
        alarmViewModel.callPhone = item.phone
        // Only callContactType 5 takes the phoneDeviceInWhite path. Every other value goes
        // straight to processAlarmMessage.
        if (dealbean.callContactType == 5) {
            alarmViewModel.phoneDeviceInWhite(
                navController, item, item.name
            )
        } else {
            alarmViewModel.processAlarmMessage(navController = navController)
        }
    }

}
