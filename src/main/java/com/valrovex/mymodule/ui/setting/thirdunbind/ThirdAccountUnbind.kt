package com.valrovex.mymodule.ui.setting.thirdunbind

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.XkAppTheme

/**
 * Wraps the given composable in XkAppTheme so it renders with that theme's styling.
 */
internal val lambda1: @Composable (@Composable () -> Unit) -> Unit = { content ->
    XkAppTheme {
        content()
    }
}

/**
 * Row slot content: an icon that keeps its own colors (tint Unspecified), then a 5dp gap and a
 * green label.
 */
internal val lambda2: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.mipmap.icon_wechat),
        contentDescription = "wechat",
        modifier = Modifier.size(17.dp, 14.dp),
        tint = Color.Unspecified
    )

    Spacer(modifier = Modifier.width(5.dp))
    Text(
        text = "解绑",
        fontSize = 13.sp,
        color = Color(0xFF18B500),
    )
}
