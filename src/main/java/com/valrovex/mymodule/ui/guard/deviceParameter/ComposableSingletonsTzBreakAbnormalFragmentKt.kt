/*
 * Holds reusable composable lambdas for the break-abnormal screen: a wrapper that renders passed
 * content inside XkAppTheme, a fixed row label, and a preview body that builds its own nav
 * controller and remembered default TzASignAlarmConfig, then calls TzBreakAbnormalFragmentContent
 * in the INIT network state with empty callbacks.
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
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig

/**
 * Object vals are initialized once, so every caller shares the same lambda instances.
 */
internal object `ComposableSingletons$TzBreakAbnormalFragmentKt` {

    // Wraps the given content in the app theme
    internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit = { content ->
        XkAppTheme {
            content()
        }
    }

    /**
     * Takes a RowScope receiver, so it fits a row content slot.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text("\u4fdd\u5b58")
    }

    // Preview content with a fresh controller and default alarm config
    internal val lambda_3: @Composable () -> Unit = {
        val controller = rememberNavController()
        val state = remember { mutableStateOf(TzASignAlarmConfig()) }
        TzBreakAbnormalFragmentContent(
            controller,
            NetWorkStatusEnum.INIT,
            state,
            null,
            {},
            {}
        )
    }
}
