/*
 * Lets a plain callback run wherever a suspend function is expected.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal data class SuspendConversionReference(val receiver: () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver()
    }
}
