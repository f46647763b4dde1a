/*
 * Draws a 9 dp gap, then a full-width 14 sp notice asking the user to upgrade the app to view this
 * message.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.color_8b

/**
 * The layout matches the sample name line, so both texts share spacing, width, font size and
 * color_8b.
 */
internal val MessageItemUnsupportedFormatNotice: @Composable () -> Unit = {
  Spacer(modifier = Modifier.height(9.dp))
  Text(
    text = "消息格式不兼容，请升级APP最新版本查看!",
    modifier = Modifier.fillMaxWidth(),
    color = color_8b,
    fontSize = 14.sp,
  )
}
