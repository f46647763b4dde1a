/*
 * Click handler for the usage instructions option; invoking it forwards to onGotoUseIntroduction.
 */
package com.valrovex.mymodule.ui.helpcenter

/**
 * 选项“使用说明” 的点击行为
 */
internal class GotoUseIntroductionAction(private val onGotoUseIntroduction: () -> Unit) : () -> Unit {
    override fun invoke() = perform()

    private fun perform() = onGotoUseIntroduction.invoke()
}
