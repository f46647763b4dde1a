package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

object `ComposableSingletons$ElderHeroFragmentKt` {
    // Wraps the given content in the app theme
    internal val `lambda-1`: @Composable (@Composable () -> Unit) -> Unit = {
        XkAppTheme {
            // Content is called inside the theme block, so it reads the theme's values.
            it()
        }
    }
}
