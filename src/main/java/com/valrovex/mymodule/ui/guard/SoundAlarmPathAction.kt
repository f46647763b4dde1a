/*
 * Opens the sound alarm editor with the callAlarm entry's object id and page type, reading both
 * and the device type from Compose state each time it is invoked.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * "声音警报"编辑。
 */
internal class SoundAlarmPathAction(
    private val navController: NavHostController,
    private val queryBodyDelegate: MutableState<DeviceParameterPreBean?>,
    private val deviceTypeDelegate: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // The device type goes as a string here, not as Int as in the other editors.
        MyNavigationJumpManage.gotoSoundAlarmPath(
            navController,
            queryBodyDelegate.value?.callAlarm?.objectId.orEmpty(),
            (queryBodyDelegate.value?.callAlarm?.pageType ?: 0).toString(),
            deviceTypeDelegate.value.toString(),
        )
    }
}
