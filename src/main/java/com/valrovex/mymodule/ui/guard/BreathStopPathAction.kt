/*
 * A callback with no arguments that reads the current care object id and query bean from Compose
 * state when it is invoked, then passes them to MyNavigationJumpManage.gotBreathStopPath.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * 呼吸暂停路径操作回调
 */
internal class BreathStopPathAction(
    private val navController: NavHostController,
    private val careObjectIdState: MutableState<String>,
    private val queryBodyState: MutableState<DeviceParameterPreBean?>
) : () -> Unit {
    override fun invoke() {
        // If the bean or its breathPauseAlarm is null, the chain yields null and Kotlin's nullable
        // toString passes the text "null" as the page type.
        MyNavigationJumpManage.gotBreathStopPath(
            navController,
            careObjectIdState.value,
            queryBodyState.value?.breathPauseAlarm?.pageType.toString()
        )
    }
}
