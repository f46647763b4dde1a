package com.valrovex.deviceModule.ui

/**
 * A shared singleton callback; invoking it has no effect.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
