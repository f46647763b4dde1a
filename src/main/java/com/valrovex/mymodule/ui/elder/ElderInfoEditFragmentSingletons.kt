package com.valrovex.mymodule.ui.elder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.XkAppTheme

object `ComposableSingletons$ElderInfoEditFragmentKt` {
    // Wraps the given content in the app theme
    internal val `lambda-1`: @Composable (@Composable () -> Unit) -> Unit = {
        XkAppTheme {
            // Content is called inside the theme block, so it reads the theme's values.
            it()
        }
    }

    /**
     * The RowScope receiver lets this fill a row-scoped slot; the 0xFF alpha makes the orange
     * fully opaque.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(text = "删除长者", color = Color(0xFFFF8F2D), fontSize = 14.sp)
    }

    // Wraps the given content in the app theme
    internal val `lambda-3`: @Composable (@Composable () -> Unit) -> Unit = {
        XkAppTheme {
            it()
        }
    }
}
