/*
 * Navigates to the Sign alarm configuration for the device identified by the IMEI in shared state,
 * reading it each time the action runs.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage

/**
 * Intent：打开 Sign 报警配置。
 */
internal class TzSignAlarmConfigAction(
    private val navController: NavHostController,
    private val imeiState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        MyNavigationJumpManage.gotoTzSignAlarmConfigFragment(navController, imeiState.value)
    }
}
