/*
 * Shared no-argument function object whose invoke body is empty, so calling it changes nothing.
 */
package com.valrovex.xinke.ui

internal object BreathNotificationPreAction : () -> Unit {
    override fun invoke() {
    }
}
