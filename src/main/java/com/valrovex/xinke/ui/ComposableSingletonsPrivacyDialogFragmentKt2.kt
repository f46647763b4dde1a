/*
 * Defines a lazy-list item holding the permissions notice text at 15sp.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Line height 1.3em scales with the font size, so 15sp × 1.3 gives a line height of 19.5sp.
 */
internal val ComposableSingletonsPrivacyDialogFragmentKt2: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "在您使用设备绑定服务时可能需要访问位置信息、通讯录、相机及相册等权限。在您使用守护服务时可能需要拨打电话、录音等权限。",
        fontSize = 15.sp,
        lineHeight = 1.3.em
    )
}
