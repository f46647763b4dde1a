/*
 * Opens the wearer profile editor, passing the wearPersonInfo entry's object id and page type with
 * the device type, read from Compose state each time the callback runs.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * "佩戴人资料"编辑。
 */
internal class Wr5dSettingAction(
    private val navController: NavHostController,
    private val queryBodyDelegate: MutableState<DeviceParameterPreBean?>,
    private val deviceTypeDelegate: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // A missing body or wearPersonInfo gives objectId "" and pageType "0".
        MyNavigationJumpManage.gotoWr5dSetting(
            navController,
            queryBodyDelegate.value?.wearPersonInfo?.objectId.orEmpty(),
            (queryBodyDelegate.value?.wearPersonInfo?.pageType ?: 0).toString(),
            deviceTypeDelegate.value,
        )
    }
}
