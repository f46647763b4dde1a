/*
 * Adapts a plain retry callback to a suspend function type by calling it directly.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal class ActionRetryCall(
    private val actionRetry: () -> Unit
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        actionRetry()

    }
}
