/*
 * Singleton no-argument callback whose invocation has no effect and returns Unit.
 */
package com.valrovex.xinke.ui

internal object MsgCenterServiceDueNotificationPreAction1 : () -> Unit {
    override fun invoke() {
    }
}
