package com.valrovex.mymodule.ui.setting.unregisteraccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.XkAppTheme

/**
 * Message padded 20dp on both sides and 15dp on top, with no bottom padding.
 */
internal val lambda1: @Composable () -> Unit = {
    Text(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, top = 15.dp, bottom = 0.dp),
        text = "您的账号绑定了监护设备，请先解绑后再进行注销操作！",
        color = Color.Black,
        fontSize = 14.sp,
    )
}

/**
 * Runs the given content inside XkAppTheme.
 */
internal val lambda2: @Composable (@Composable () -> Unit) -> Unit = { content ->
    XkAppTheme {
        content()
    }
}

/**
 * The RowScope receiver lets this be passed wherever Row content is expected.
 */
internal val lambda3: @Composable RowScope.() -> Unit = {
    Text(
        text = "确定注销",
        color = Color.Black,
        fontSize = 14.sp
    )
}
