package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.XkAppTheme

// Wraps the given content in the app theme.
internal val themedContent: @Composable ((@Composable () -> Unit) -> Unit) = { it ->
        XkAppTheme {
            // Content is invoked inside XkAppTheme so that whatever the theme provides applies to
            // everything it emits.
            it()
        }
    }

/**
 * An explicit black color overrides the button's default content color.
 */
internal val startUploadButtonText: @Composable (RowScope.() -> Unit) = {
    Text("开始上传", color = Color.Black, fontSize = 14.sp)
}

internal val cancelButtonText: @Composable (RowScope.() -> Unit) = {
    Text("取消", color = Color.Black, fontSize = 15.sp)
}
