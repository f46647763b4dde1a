/*
 * Opens the power-saving mode editor when invoked, reading the lowPowerMode entry and device type
 * from Compose state at the moment of the click, so later state updates are picked up.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * "省电模式"编辑。
 */
internal class SavePowerSettingAction(
    private val navController: NavHostController,
    private val queryBodyDelegate: MutableState<DeviceParameterPreBean?>,
    private val deviceTypeDelegate: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // Absent data falls back to objectId "" and pageType "0".
        MyNavigationJumpManage.gotoSavePowerSetting(
            navController,
            queryBodyDelegate.value?.lowPowerMode?.objectId.orEmpty(),
            (queryBodyDelegate.value?.lowPowerMode?.pageType ?: 0).toString(),
            deviceTypeDelegate.value,
        )
    }
}
