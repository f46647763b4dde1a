/*
 * Singleton no-argument callback whose invoke does nothing, so calling it has no effect.
 */
package com.valrovex.xinke.ui

internal object NotificationPressureAbnormalPreAction : () -> Unit {
    override fun invoke() {
    }
}
