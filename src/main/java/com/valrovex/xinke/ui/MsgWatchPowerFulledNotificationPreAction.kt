/*
 * Singleton function object of type () -> Unit; invoking it does nothing at all.
 */
package com.valrovex.xinke.ui

internal object MsgWatchPowerFulledNotificationPreAction : () -> Unit {
    override fun invoke() {
    }
}
