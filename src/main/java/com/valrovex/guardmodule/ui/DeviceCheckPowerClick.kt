/*
 * Click handler that opens the device power check screen for one device, usable anywhere a () ->
 * Unit is expected.
 */
package com.valrovex.guardmodule.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.DeviceInfo
import com.valrovex.basemodule.navjump.MessageNavigationJumpManage

class DeviceCheckPowerClick(private val navController: NavHostController, private val item:DeviceInfo):()->Unit {

    override fun invoke() {
        MessageNavigationJumpManage.gotoCheckDevicePower(navController,item.deviceCategory ,item.deviceIterationNumber.toString())
    }

}
