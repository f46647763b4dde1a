package com.valrovex.mymodule.ui

/**
 * No-op action used by the preview.
 */
object MainMenuPreNoop : () -> Unit {
    /**
     * Stateless, so one instance serves every preview use.
     */
    override fun invoke() = Unit
}
