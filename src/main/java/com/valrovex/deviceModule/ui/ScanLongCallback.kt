/*
 * A callback that accepts a countdown in milliseconds and ignores it.
 */
package com.valrovex.deviceModule.ui

internal object ScanLongCallback : (Long) -> Unit {
    override fun invoke(countdownMillis: Long) = Unit
}
