/*
 * Holds one reusable composable that draws a padded grey notice telling the user the app lacks
 * floating-window permission, so minimizing a voice call will not work properly.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.color_8b

object `ComposableSingletons$SipCallInFragmentKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            modifier = Modifier.padding(start = 20.dp, top = 15.dp, end = 20.dp),
            text = "您的手机为没有授权APP获取悬浮窗权限，语音通话最小化不能正常使用",
            lineHeight = 18.sp,
            fontSize = 14.sp,
            color = color_8b,
        )
    }
}
