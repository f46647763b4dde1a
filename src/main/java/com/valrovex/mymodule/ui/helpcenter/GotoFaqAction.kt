/*
 * Click handler for the FAQ option; invoking it runs onGotoFAQ.
 */
package com.valrovex.mymodule.ui.helpcenter

/**
 * 选项“常见问题” 的点击行为
 */
internal class GotoFaqAction(private val onGotoFAQ: () -> Unit) : () -> Unit {
    override fun invoke() = perform()

    private fun perform() = onGotoFAQ()
}
