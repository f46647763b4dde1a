/*
 * Wraps a plain callback as a suspend function so it can be passed where a suspend lambda is
 * expected.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

private class SuspendConversionAdapter(private val receiver: () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver()
    }
}
