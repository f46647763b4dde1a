/*
 * Singleton callback of type () -> Unit; each call returns immediately without any work.
 */
package com.valrovex.xinke.ui

internal object NotificationOxygenAbnormalPreAction : () -> Unit {
    override fun invoke() {
    }
}
