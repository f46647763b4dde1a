/*
 * Holds fixed composable lambdas: a wrapper that renders given content inside XkAppTheme, a
 * button-row label, and a rendering of the blood pressure abnormal settings content with sample
 * values. Each lambda is stored once in a field of this object, so every caller shares the same
 * instance instead of creating a new lambda on each recomposition.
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

internal object `ComposableSingletons$BloodPressureAbnormalSetttingKt` {

    // Wraps the given content in the app theme.
    internal val `lambda-1`: @Composable (@Composable () -> Unit) -> Unit = { it: @Composable () -> Unit ->
        XkAppTheme {
            // The passed content is called inside the theme block so it picks up the theme's
            // values.
            it()
        }
    }

    /**
     * The RowScope receiver lets this label be placed in a Row-scoped slot such as a button's
     * content; the text is a fixed escaped string literal.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u4fdd\u5b58"
        )
    }

    // Settings content filled with sample values.
    internal val `lambda-3`: @Composable () -> Unit = {
        BloodPressureAbnormalSettingContent(
            rememberNavController(),
            NetWorkStatusEnum.INIT,
            remember { mutableStateOf("1") },
            remember { mutableStateOf("08:00") },
            remember { mutableStateOf("20:00") },
            "08:00",
            "20:00",
            remember { mutableStateOf("1") },
            "0",
            {},
            {}
        )
    }
}
