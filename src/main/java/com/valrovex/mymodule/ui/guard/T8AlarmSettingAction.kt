/*
 * Navigates to the life-activity alarm settings when invoked, passing the lifeActivityAlarm
 * section of the device parameters, the device type and the iteration number.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * Intent：打开生命活动报警设置。
 */
internal class T8AlarmSettingAction(
    private val navController: NavHostController,
    private val queryBodyState: MutableState<DeviceParameterPreBean?>,
    private val deviceTypeState: MutableState<Int>,
    private val deviceIterationNumberState: MutableState<String>,
) : () -> Unit {
    /**
     * Unlike the heart-rate alarm action, the device type is sent as a string; a null bean or
     * section yields object id "" and page type "0".
     */
    override fun invoke() {
        MyNavigationJumpManage.gotoT8AlarmSetting(
            navController,
            queryBodyState.value?.lifeActivityAlarm?.objectId ?: "",
            (queryBodyState.value?.lifeActivityAlarm?.pageType ?: 0).toString(),
            deviceTypeState.value.toString(),
            deviceIterationNumberState.value,
        )
    }
}
