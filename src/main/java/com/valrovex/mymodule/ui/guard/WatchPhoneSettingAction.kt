/*
 * Opens the watch phone settings screen for the IMEI held in Compose state, read at invoke time so
 * the latest value is used.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage

/**
 * 手表电话设置，按 imei 跳转。
 */
internal class WatchPhoneSettingAction(
    private val navController: NavHostController,
    private val imeiDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        MyNavigationJumpManage.gotoWatchPhoneSetting(navController, imeiDelegate.value)
    }
}
