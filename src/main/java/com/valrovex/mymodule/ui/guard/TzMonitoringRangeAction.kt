/*
 * Navigates to the monitoring-range settings for the device identified by the IMEI in shared
 * state, using its value at the moment of the call.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage

/**
 * Intent：打开监测范围设置。
 */
internal class TzMonitoringRangeAction(
    private val navController: NavHostController,
    private val imeiState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        MyNavigationJumpManage.gotoTzMonitoringRangeFragment(navController, imeiState.value)
    }
}
