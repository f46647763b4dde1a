/*
 * Navigates to the heart-rate alarm settings when invoked, combining the heartRateAlarm section of
 * the device parameters with the device type and iteration number held in shared state.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * Intent：打开心率报警设置。
 */
internal class HearAlarmSettingAction(
    private val navController: NavHostController,
    private val queryBodyState: MutableState<DeviceParameterPreBean?>,
    private val deviceTypeState: MutableState<Int>,
    private val deviceIterationNumberState: MutableState<String>,
) : () -> Unit {
    /**
     * Values are read on each call; a null bean or heartRateAlarm sends object id "" and page type
     * "0", while the device type is passed as an Int.
     */
    override fun invoke() {
        MyNavigationJumpManage.gotoHearAlarmSetting(
            navController,
            queryBodyState.value?.heartRateAlarm?.objectId ?: "",
            (queryBodyState.value?.heartRateAlarm?.pageType ?: 0).toString(),
            deviceTypeState.value,
            deviceIterationNumberState.value,
        )
    }
}
