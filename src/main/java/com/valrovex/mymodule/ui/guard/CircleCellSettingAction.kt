/*
 * Chooses between two circle-call editor screens and opens one with the loop-call object id, page
 * type and device type, all read from Compose state when invoked.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * "圈电"：NB-T 且 iterationNumber=="8" 走 T8 圈电编辑，否则走基础圈电编辑，两者入参相同。
 */
internal class CircleCellSettingAction(
    private val navController: NavHostController,
    private val deviceTypeDelegate: MutableState<Int>,
    private val deviceIterationNumberDelegate: MutableState<String>,
    private val queryBodyDelegate: MutableState<DeviceParameterPreBean?>,
) : () -> Unit {
    override fun invoke() {
        // Both conditions must hold, so an NB-T device with another iteration takes the else
        // branch; the string match is exact, so "08" or " 8" also fall through.
        if (
            deviceTypeDelegate.value == LbDeviceType.DEVICE_TYPE_NB_T &&
            deviceIterationNumberDelegate.value == "8"
        ) {
            // A missing query body or loopCall gives an empty objectId and pageType "0", in both
            // branches.
            MyNavigationJumpManage.gotoCircleCellT8Setting(
                navController,
                queryBodyDelegate.value?.loopCall?.objectId.orEmpty(),
                (queryBodyDelegate.value?.loopCall?.pageType ?: 0).toString(),
                deviceTypeDelegate.value,
            )
        } else {
            MyNavigationJumpManage.gotoCircleCellSetting(
                navController,
                queryBodyDelegate.value?.loopCall?.objectId.orEmpty(),
                (queryBodyDelegate.value?.loopCall?.pageType ?: 0).toString(),
                deviceTypeDelegate.value,
            )
        }
    }
}
