package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable

/**
 * @property content 在 [XkAppTheme] 内执行的 Composable 内容
 */
internal class Wr5dSettingConfigLambda4Content(private val content: @Composable () -> Unit) :
    @Composable () -> Unit {
    /**
     * 执行内容。
     */
    @Composable
    override fun invoke() = content()
}
