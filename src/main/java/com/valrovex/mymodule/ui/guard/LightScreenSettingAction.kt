/*
 * Opens the wrist light-screen editor when invoked, passing the wristLight entry's object id and
 * page type plus the current device type, all read from Compose state at call time.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * "手表轻亮屏"编辑。
 */
internal class LightScreenSettingAction(
    private val navController: NavHostController,
    private val queryBodyDelegate: MutableState<DeviceParameterPreBean?>,
    private val deviceTypeDelegate: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // A null body or wristLight yields objectId "" and pageType "0".
        MyNavigationJumpManage.gotoLightScreenSetting(
            navController,
            queryBodyDelegate.value?.wristLight?.objectId.orEmpty(),
            (queryBodyDelegate.value?.wristLight?.pageType ?: 0).toString(),
            deviceTypeDelegate.value,
        )
    }
}
