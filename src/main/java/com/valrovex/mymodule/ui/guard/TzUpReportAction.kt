/*
 * Navigates to the report-upload settings for the device whose IMEI is held in shared state,
 * taking its current value at each call.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage

/**
 * Intent：打开上报设置。
 */
internal class TzUpReportAction(
    private val navController: NavHostController,
    private val imeiState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        MyNavigationJumpManage.gotoTzUpReportFragment(navController, imeiState.value)
    }
}
