/*
 * Holds three reassignable composable lambdas: one wraps passed content in XkAppTheme, one emits a
 * fixed text in row scope, and one renders RaiseHandLightScreenSettingContent. That preview passes
 * a fresh nav controller, INIT network status, three string states holding "1", "0" and "1", a
 * true flag, and two empty callbacks.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.rememberNavController

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme

object `ComposableSingletons$RaiseHandLightScreenSettingKt` {

    // Wraps the given content in the app theme
    internal var lambda_1: @Composable (@Composable () -> Unit) -> Unit = { it ->
        XkAppTheme {
            // The passed content is invoked within the theme block, not outside it.
            it.invoke()
        }
    }

    internal var lambda_2: @Composable RowScope.() -> Unit = {
        Text("保存")
    }

    // Preview content with placeholder state and no-op callbacks
    internal var lambda_3: @Composable () -> Unit = {
        RaiseHandLightScreenSettingContent(
            rememberNavController(),
            NetWorkStatusEnum.INIT,
            mutableStateOf("1"),
            mutableStateOf("0"),
            mutableStateOf("1"),
            true,
            {},
            {},
        )
    }
}
