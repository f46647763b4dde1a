/*
 * Defines ready-made composable lambdas for ReportUpTimeFragmentContent: a theme wrapper, a fixed
 * row label, and a standalone render fed with fixed sample inputs and no-op callbacks.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme

/**
 * Takes the content lambda as its parameter and invokes it inside XkAppTheme, so that content
 * draws under this theme.
 */
internal val repoertUpTimeLambda1: @Composable (@Composable () -> Unit) -> Unit = {
    XkAppTheme {
        it.invoke()
    }

}
internal val repoertUpTimeLambda2: @Composable RowScope.() -> Unit = {
    Text("保存", )
}
internal val repoertUpTimeLambda3: @Composable () -> Unit = {
    ReportUpTimeFragmentContent(
        navHostController = rememberNavController(),
        netWorkStatusLD = NetWorkStatusEnum.INIT,
        startTime = remember {
            // Both times start at 08:00 and sit inside remember, so they keep their values across
            // recomposition instead of resetting.
            mutableStateOf("08:00")
        },
        endTime = remember {
            mutableStateOf("08:00")
        },
        setProbe = null,
        reportStartTime = {

        },
        reportEndTime = {

        }
    )

}
