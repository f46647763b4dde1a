/*
 * Opens the breath-abnormal settings screen when called as a plain callback, passing the care
 * object id and the breathRate page type from shared Compose state.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * Intent：打开呼吸异常设置。
 */
internal class BreathAbnormalPathAction(
    private val navController: NavHostController,
    private val careObjectIdState: MutableState<String>,
    private val queryBodyState: MutableState<DeviceParameterPreBean?>,
) : () -> Unit {
    /**
     * Both states are read when the action runs, not when it is built, so the latest values are
     * sent; a null bean or breathRate sends page type "0".
     */
    override fun invoke() {
        MyNavigationJumpManage.gotoBreathAbnormalPath(
            navController,
            careObjectIdState.value,
            (queryBodyState.value?.breathRate?.pageType ?: 0).toString(),
        )
    }
}
