/*
 * Singleton callback taking no arguments; calling it performs no action and returns.
 */
package com.valrovex.xinke.ui

internal object MsgOpenCloseDoorRemindNotificationPreAction : () -> Unit {
    override fun invoke() {
    }
}
