/*
 * Shared no-argument callback; invoking it has no side effects and returns Unit.
 */
package com.valrovex.xinke.ui

internal object MsgLongTimeNoToiletNotificationPreAction : () -> Unit {
    override fun invoke() {
    }
}
