/*
 * Holds two reusable composable lambdas: one wraps given content in the app theme, the other draws
 * a red label.
 */
package com.valrovex.mymodule.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.XkAppTheme

object SettingHomeComposables {
    /**
     * Any theme values the passed content reads resolve from XkAppTheme.
     */
    val lambda_1: @Composable (@Composable () -> Unit) -> Unit = { content ->
        XkAppTheme {
            content()
        }
    }

    /**
     * Needs a RowScope receiver, so it only runs inside a row-style container.
     */
    val lambda_2: @Composable RowScope.() -> Unit = {
        Text(text = "切换登录账号", color =  Color.Red, fontSize = 15.sp)
    }
}
