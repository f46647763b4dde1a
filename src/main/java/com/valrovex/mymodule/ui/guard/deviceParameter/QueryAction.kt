/*
 * Wraps a plain callback as a suspend function that just calls it.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal class QueryAction(
    private val query: () -> Unit,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        query()
    }
}
