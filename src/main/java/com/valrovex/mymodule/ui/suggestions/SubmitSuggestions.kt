package com.valrovex.mymodule.ui.suggestions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.textHintColor

/**
 * The RowScope receiver means this label can only be placed in a Row-scoped slot.
 */
private val suggestionsLabel: @Composable RowScope.() -> Unit = {
   Text(text = "我的建议", color = Color(0xFFFF8F2D), fontSize = 14.sp)
}


/**
 * No RowScope receiver, so this hint fits any composable slot.
 */
private val hintText: @Composable () -> Unit = {
   Text(text = "Hi，请在此描述您的问题和建议，感谢您的反馈~", color = textHintColor, fontSize = 15.sp)
}


/**
 * Wraps any slot content in XkAppTheme so it renders with the app theme.
 */
private val themeWrapper: @Composable (content: @Composable () -> Unit) -> Unit = { content ->
   XkAppTheme {
      content()
   }
}

private val submitLabel: @Composable RowScope.() -> Unit = {
   Text(text = "提交", color = Color.Black, fontSize = 14.sp)
}
