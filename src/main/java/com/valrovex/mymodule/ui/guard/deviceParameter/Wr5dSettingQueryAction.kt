/*
 * Wraps a plain query callback as a suspend function that calls it directly.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal class Wr5dSettingQueryAction(
    private val query: () -> Unit
) : suspend () -> Unit {
    override suspend fun invoke() {
        query()
    }
}
