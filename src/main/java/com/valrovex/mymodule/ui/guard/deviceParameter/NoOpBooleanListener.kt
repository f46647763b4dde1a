/*
 * Boolean listener that ignores its argument, for callers that need a callback but no reaction.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

object NoOpBooleanListener : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) = Unit
}
