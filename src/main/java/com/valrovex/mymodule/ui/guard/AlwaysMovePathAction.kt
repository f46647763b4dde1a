/*
 * Wraps a navigation jump in a no-argument function object that reads the care object id and query
 * body from Compose state on each invoke, not at construction.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * "经常动作"编辑：pageType 为空时按字符串 "null" 传入。
 */
internal class AlwaysMovePathAction(
    private val navController: NavHostController,
    private val careObjectIdDelegate: MutableState<String>,
    private val queryBodyDelegate: MutableState<DeviceParameterPreBean?>,
) : () -> Unit {
    override fun invoke() {
        // Unlike the sibling actions, no ?: 0 default is applied before toString().
        MyNavigationJumpManage.gotAlwaysMovePath(
            navController,
            careObjectIdDelegate.value,
            queryBodyDelegate.value?.bodyFrequentReminder?.pageType.toString(),
        )
    }
}
