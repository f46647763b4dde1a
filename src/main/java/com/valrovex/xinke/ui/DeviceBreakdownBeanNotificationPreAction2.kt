/*
 * Singleton no-argument callback; each call returns Unit immediately without touching any state.
 */
package com.valrovex.xinke.ui

internal object DeviceBreakdownBeanNotificationPreAction2 : () -> Unit {
    override fun invoke() {
    }
}
