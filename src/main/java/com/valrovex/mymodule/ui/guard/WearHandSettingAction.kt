/*
 * Opens the wrist-wearing editor with the wearHand entry's object id and page type, the device
 * type and the iteration number, all read from Compose state when invoked.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * "手腕佩戴"编辑，额外带上设备迭代号。
 */
internal class WearHandSettingAction(
    private val navController: NavHostController,
    private val queryBodyDelegate: MutableState<DeviceParameterPreBean?>,
    private val deviceTypeDelegate: MutableState<Int>,
    private val deviceIterationNumberDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // A null body or wearHand gives objectId "" and pageType "0"; the iteration string is
        // forwarded unchanged, with no "8" check.
        MyNavigationJumpManage.gotoWearHandSetting(
            navController,
            queryBodyDelegate.value?.wearHand?.objectId.orEmpty(),
            (queryBodyDelegate.value?.wearHand?.pageType ?: 0).toString(),
            deviceTypeDelegate.value,
            deviceIterationNumberDelegate.value,
        )
    }
}
