package com.valrovex.deviceModule.ui

/**
 * Stateless shared callback for places that require a () -> Unit.
 */
object NoOpAction : () -> Unit {

    override fun invoke() {
        // No-op.
    }
}
