/*
 * Defines ready-made composable lambdas for SavePowerFragmentContent: a fixed row label and a
 * standalone render with INIT network status, power mode "2" and no-op time callbacks.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum

internal val savePowerLambda1: @Composable RowScope.() -> Unit = {
    Text(text = "保存")
}
/**
 * The start and end time callbacks are empty, so the screen renders with no handler attached to
 * time changes.
 */
internal val savePowerLambda2: @Composable () -> Unit = {
    SavePowerFragmentContent(
        navHostController = rememberNavController(),
        netWorkStatusLD = NetWorkStatusEnum.INIT,
        powerMode = mutableStateOf("2"),
        setStartTime = {

        },
        setEndTime = {

        }
    )

}
