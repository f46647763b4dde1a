/*
 * Maps a quick-function key to a navigation call on the given controller. Known keys open device
 * binding or a settings screen. Any other key goes to a generic chooser that receives the key
 * itself.
 */
package com.valrovex.xinke.util

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.navjump.MyNavigationJumpManage

object QuickJumpUtil {
    fun startJump(navController: NavHostController, funName: String) {
        when (funName) {
            "bind_locator" -> {
                // bind_locator and bind_watch both open the same device chooser.
                DeviceManageJumpManager.gotoChooseOneDevice(navController)
            }

            "wifi_setting" -> {
                MyNavigationJumpManage.gotoSettingFamilyWifiSetting(navController)
            }

            "home_gps_setting" -> {
                MyNavigationJumpManage.gotoSettingFamilyGPSSetting(navController)
            }

            "electronic_fence_setting" -> {
                MyNavigationJumpManage.gotoFenceSetting(navController)
            }

            "alarm_keyword_setting" -> {
                MyNavigationJumpManage.gotoDefineSosSetting(navController)
            }

            "bind_watch" -> {
                DeviceManageJumpManager.gotoChooseOneDevice(navController)
            }

            else -> {
                // Unknown keys are passed through unchanged, so a key needing its own screen needs
                // a branch above this one.
                MainNavigationJumpManage.gotoQuickJumpChoosePath(navController, funName)
            }
        }
    }


}
