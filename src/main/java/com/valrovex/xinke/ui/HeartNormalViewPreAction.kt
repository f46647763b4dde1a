/*
 * Shared object usable as a () -> Unit; its invoke performs no work at all.
 */
package com.valrovex.xinke.ui

internal object HeartNormalViewPreAction : () -> Unit {
    override fun invoke() {
    }
}
