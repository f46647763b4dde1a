/*
 * Groups composable lambdas for the heart-rate abnormality settings screen. One wraps given
 * content in XkAppTheme, one shows a fixed Text label, and one calls
 * WearHeartAbnormalFragmentContent with fixed numbers and no-op callbacks.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme

object `ComposableSingletons$WearHeartAbnormalFragmentKt` {

    /**
     * Composes the passed content under XkAppTheme.
     */
    internal var lambda_1: @Composable (@Composable () -> Unit) -> Unit = { content ->
        XkAppTheme {
            content()
        }
    }

    /**
     * Needs a RowScope receiver, so it is callable only where a Row-like scope is supplied.
     */
    internal var lambda_2: @Composable RowScope.() -> Unit = {
        Text("保存")
    }

    // Preview of the heart rate abnormality settings with sample values
    internal var lambda_3: @Composable () -> Unit = {
        WearHeartAbnormalFragmentContent(
            rememberNavController(),
            NetWorkStatusEnum.INIT,
            50,
            120,
            20,
            120,
            1,
            1,
            1,
            1,
            {},
            { _, _ -> }
        )
    }
}
