/*
 * Navigates to the fall-alarm sensitivity screen when invoked, passing the object id and page type
 * from the fallAlarmSensitivity section of the queried device parameters, plus the device
 * iteration number.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * Intent：打开跌倒报警敏感度设置。
 */
internal class FallSensitivePathAction(
    private val navController: NavHostController,
    private val queryBodyState: MutableState<DeviceParameterPreBean?>,
    private val deviceIterationNumberState: MutableState<String>,
) : () -> Unit {
    /**
     * State is read when the action runs, not when it is built; a missing bean or section gives an
     * empty object id and page type "0".
     */
    override fun invoke() {
        MyNavigationJumpManage.gotoFallSensitivePath(
            navController,
            queryBodyState.value?.fallAlarmSensitivity?.objectId ?: "",
            (queryBodyState.value?.fallAlarmSensitivity?.pageType ?: 0).toString(),
            deviceIterationNumberState.value,
        )
    }
}
