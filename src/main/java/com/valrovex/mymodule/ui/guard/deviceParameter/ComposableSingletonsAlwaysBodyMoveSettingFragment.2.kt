/*
 * Keeps composable lambdas as single shared values, so every use gets the same instance instead of
 * a new one on each recomposition. lambda_1 wraps the given content in XkAppTheme, lambda_2 shows
 * the save label inside a row, and lambda_3 draws AlwayMoveContent with fixed inputs.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$AlwaysBodyMoveSettingFragmentKt` {
    // 缓存 Lambda，避免重复实例化
    internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit =
        { content: @Composable () -> Unit ->
            XkAppTheme { content() }
        }

    internal val lambda_2: @Composable RowScope.() -> Unit =
        {
            Text("保存")
        }

    internal val lambda_3 =
        @Composable {
            // Passes null, a fresh nav controller, the INIT network status and two callbacks that
            // do nothing, so the content draws without any real data.
            AlwayMoveContent(
                null,
                rememberNavController(),
                NetWorkStatusEnum.INIT,
                { },
                { tag: String, time: Int ->
                }
            )
        }
}
