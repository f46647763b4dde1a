/*
 * Singleton action whose invoke does nothing, for places that require a click handler.
 */
package com.valrovex.mymodule.ui

object EmptyFunctionItemAction : () -> Unit {
    override fun invoke() = Unit
}
