package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

object HeartAbnormalComposable1 {
    // Wraps the given content in the app theme
    @JvmName("invoke")
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        XkAppTheme(false,false){
            // Runs inside the theme block, so the content reads its theme values.
            content()
        }
    }
}
