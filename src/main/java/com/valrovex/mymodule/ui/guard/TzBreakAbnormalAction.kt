/*
 * Navigates to the interruption-abnormal screen for the device whose IMEI is held in shared state,
 * reading that IMEI fresh on each invocation.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage

/**
 * Intent：打开中断异常。
 */
internal class TzBreakAbnormalAction(
    private val navController: NavHostController,
    private val imeiState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        MyNavigationJumpManage.gotoTzBreakAbnormalFragment(navController, imeiState.value)
    }
}
