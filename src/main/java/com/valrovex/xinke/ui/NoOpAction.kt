/*
 * Function object that does nothing, for places that require a callback.
 */
package com.valrovex.xinke.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
