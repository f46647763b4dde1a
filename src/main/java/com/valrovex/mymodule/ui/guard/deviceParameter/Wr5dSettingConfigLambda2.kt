/*
 * Wraps caller content in XkAppTheme; like the other wrapper objects, it holds no fields of its
 * own.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

/** 用 `XkAppTheme` 包裹传入内容的 Composable Lambda。 */
internal object Wr5dSettingConfigLambda2 : @Composable (@Composable () -> Unit) -> Unit {
    /**
     * 在主题中执行内容。
     */
    @Composable
    override fun invoke(content: @Composable () -> Unit) {
        // The holder forwards its invoke straight to the given content.
        XkAppTheme(content = Wr5dSettingConfigLambda2Content(content))
    }
}
