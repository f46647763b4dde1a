/*
 * Renders the fixed text "保存" as composable content taking a RowScope, the shape that row-based
 * button content slots expect.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** DebounceButton 的按钮内容：显示“保存”文字。 */
internal object Wr5dSettingConfigLambda5 : @Composable (RowScope) -> Unit {
    /**
     * 显示按钮文字。
     */
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = "保存")
    }
}
