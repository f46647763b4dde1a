/*
 * Scan-duration callback that ignores the value it receives.
 */
package com.valrovex.deviceModule.ui

object IgnoreScanDuration : (Long) -> Unit {

    override fun invoke(duration: Long) {
        // No-op.
    }
}
