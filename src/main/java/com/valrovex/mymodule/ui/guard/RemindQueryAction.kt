/*
 * Opens the reminder list screen, deciding which device type to send and forwarding the deviceList
 * argument of the route currently on top of the back stack.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * "提醒列表"：deviceType 仅当 customRemind.pageType>0 才取页面值，否则固定 DEVICE_TYPE_DS_WR。
 * deviceList 取自当前路由参数，缺省为空串。
 */
internal class RemindQueryAction(
    private val navController: NavHostController,
    private val careObjectIdDelegate: MutableState<String>,
    private val queryBodyDelegate: MutableState<DeviceParameterPreBean?>,
    private val deviceTypeDelegate: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // A null body, customRemind or pageType counts as 0, so pageType 0 or -1 sends
        // DEVICE_TYPE_DS_WR while pageType 2 sends the stored device type.
        val deviceType = if ((queryBodyDelegate.value?.customRemind?.pageType ?: 0) > 0) {
            deviceTypeDelegate.value
        } else {
            LbDeviceType.DEVICE_TYPE_DS_WR
        }
        val deviceList = navController.currentBackStackEntry?.arguments?.getString("deviceList").orEmpty()
        MyNavigationJumpManage.gotRemindQuery(
            navController,
            careObjectIdDelegate.value,
            deviceType,
            deviceList,
        )
    }
}
