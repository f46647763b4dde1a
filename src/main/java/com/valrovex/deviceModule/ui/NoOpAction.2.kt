package com.valrovex.deviceModule.ui

/**
 * Shared single instance whose invoke has no effect.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
