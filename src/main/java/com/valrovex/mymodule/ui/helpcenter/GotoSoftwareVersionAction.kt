/*
 * Click handler for the software version option; each invoke forwards directly to
 * onGotoSoftwareVersion.
 */
package com.valrovex.mymodule.ui.helpcenter

/**
 * 选项“软件版本” 的点击行为
 */
internal class GotoSoftwareVersionAction(private val onGotoSoftwareVersion: () -> Unit) :
    () -> Unit {
    override fun invoke() = perform()

    private fun perform() = onGotoSoftwareVersion.invoke()
}
