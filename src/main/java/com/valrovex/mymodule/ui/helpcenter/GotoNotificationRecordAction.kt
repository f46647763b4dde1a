/*
 * Click handler for the notification record option; each invoke forwards directly to
 * onGotoNotificationRecord.
 */
package com.valrovex.mymodule.ui.helpcenter

/**
 * 选项“通知记录” 的点击行为
 */
internal class GotoNotificationRecordAction(private val onGotoNotificationRecord: () -> Unit) :
    () -> Unit {
    override fun invoke() = perform()

    private fun perform() = onGotoNotificationRecord.invoke()
}
