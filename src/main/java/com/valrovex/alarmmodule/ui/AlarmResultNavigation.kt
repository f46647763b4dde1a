/*
 * Navigates to an alarm's result screen when this no-argument callback runs. It reads the current
 * alarm and elder from their MutableState holders at call time, while unreadNumber stays fixed
 * from construction. Any missing elder or alarm field is passed on as an empty string.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.alarmmodule.bean.AlarmDetailBean
import com.valrovex.alarmmodule.config.AlarmTypeConfig
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean

class AlarmResultNavigation(
    private val navController: NavHostController,
    private val unreadNumber: Int,
    private val alarmBean :MutableState<AlarmDetailBean?>,
    private val elderBean: MutableState<ElderBean?>
) : () -> Unit {
    override fun invoke() {
        // A null alarm, a null alarmId or a blank alarmId all skip navigation, so nothing happens
        // until a real alarm id is loaded.
        if (alarmBean.value?.alarmId?.isNotBlank() == true) {
            // dealListType is 1 for alarm types 22 and 24, and 2 for any other type.
            AlarmNavigationJumpManage.gotoAlarmResultPath(
                nav = navController,
                alarmId = alarmBean.value?.alarmId ?: "",
                careObjectId = elderBean.value?.careObjectId ?: "",
                alarmName = alarmBean.value?.alarmTypeDesc ?: "",
                elderName = elderBean.value?.name ?: "",
                dealListType = if (alarmBean.value?.alarmType == AlarmTypeConfig.ALARM_TYPE_WATCH_LOWER || alarmBean.value?.alarmType == AlarmTypeConfig.ALARM_TYPE_SOS_POSITIONER_LOW_POWER) 1 else 2,
                unreadNum = unreadNumber,
                elderHeadImage = elderBean.value?.photo ?: ""
            )
        }
    }
}
