/*
 * Holds three reassignable composable lambdas: one runs any passed content inside XkAppTheme, one
 * emits a single fixed text in row scope, and one renders MonitoringRangeFragmentContent with a
 * fresh nav controller, INIT network status, two integer states starting at zero, a null argument
 * and two empty callbacks.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.rememberNavController

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme

object `ComposableSingletons$MonitoringRangeFragmentKt` {

    // Wraps the given content in the app theme
    internal var lambda_1: @Composable (@Composable () -> Unit) -> Unit = { it ->
        XkAppTheme {
            // The caller's content is invoked inside the theme block, so it composes within that
            // theme's scope.
            it.invoke()
        }
    }

    /**
     * Row-scoped lambda that emits only a fixed text and reads no state.
     */
    internal var lambda_2: @Composable RowScope.() -> Unit = {
        Text("保存")
    }

    // Preview content with placeholder state and no-op callbacks
    internal var lambda_3: @Composable () -> Unit = {
        MonitoringRangeFragmentContent(
            rememberNavController(),
            NetWorkStatusEnum.INIT,
            remember { mutableStateOf(0) },
            remember { mutableStateOf(0) },
            null,
            {},
            {})
    }
}
