/*
 * Holds composable lambdas for the leave-bed timeout settings screen. Two of them wrap passed-in
 * content in XkAppTheme, one shows a fixed Text label, and one renders TzLevaveBedOutTimeContent
 * with placeholder arguments.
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

object `ComposableSingletons$TzLeaveBedOutTimeSettingFragmentKt` {

    /**
     * Calls the received content inside XkAppTheme, so anything it draws composes under that
     * theme.
     */
    internal var lambda_1: @Composable (@Composable () -> Unit) -> Unit = { content ->
        XkAppTheme {
            content()
        }
    }

    /**
     * Has the same body as lambda_1 but is a separate var, so reassigning one leaves the other
     * unchanged.
     */
    internal var lambda_2: @Composable (@Composable () -> Unit) -> Unit = { content ->
        XkAppTheme {
            content()
        }
    }

    /**
     * Needs a RowScope receiver, so it can only run from a Row-scoped slot.
     */
    internal var lambda_3: @Composable RowScope.() -> Unit = {
        Text("保存")
    }

    // Preview of the leave-bed timeout content with a fresh nav controller and initial network state
    internal var lambda_4: @Composable () -> Unit = {
        TzLevaveBedOutTimeContent(
            rememberNavController(),
            null,
            NetWorkStatusEnum.INIT,
            remember { mutableStateOf(true) },
            null,
            {},
            { _, _, _ -> }
        )
    }
}
