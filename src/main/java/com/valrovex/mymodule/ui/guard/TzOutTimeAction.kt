/*
 * Navigates to the timeout settings for the device whose IMEI is in shared state, read at call
 * time; an empty IMEI is passed on unchanged.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage

/**
 * Intent：打开超时设置。
 */
internal class TzOutTimeAction(
    private val navController: NavHostController,
    private val imeiState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        MyNavigationJumpManage.gotoTzOutTimeFragment(navController, imeiState.value)
    }
}
