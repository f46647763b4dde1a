/*
 * Keeps composable lambdas as single shared values, so repeated uses reuse one instance. lambda_1
 * wraps content in XkAppTheme, lambda_2 shows the save label in a row, and lambda_3 builds local
 * state and draws BloodOxygenAbnormalSettingContent with it, so the screen can render on its own.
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

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$BloodOxygenAbnormalSetttingKt` {
    // 缓存 Lambda，避免重复实例化
    internal val lambda_1 =
        @Composable { content: @Composable () -> Unit ->
            XkAppTheme { content() }
        }

    internal val lambda_2: @Composable RowScope.() -> Unit =
        {
            @Suppress("ktlint:standard:property-naming")
            Text("保存")
        }

    internal val lambda_3 =
        @Composable {
            val controller = rememberNavController()
            val nwse = NetWorkStatusEnum.INIT
            // Each value is held with remember, so edits made through the screen survive
            // recomposition instead of resetting to these starting strings.
            val state = remember { mutableStateOf("1") }
            val state1 = remember { mutableStateOf("08:00") }
            val state2 = remember { mutableStateOf("20:00") }
            val state3 = remember { mutableStateOf("1") }
            // The literals "08:00", "20:00" and "0" go in alongside the state holders, and both
            // callbacks are empty, so nothing leaves this lambda.
            BloodOxygenAbnormalSettingContent(
                controller,
                nwse,
                state,
                state1,
                state2,
                "08:00",
                "20:00",
                state3,
                "0",
                { },
                { },
            )
        }
}
