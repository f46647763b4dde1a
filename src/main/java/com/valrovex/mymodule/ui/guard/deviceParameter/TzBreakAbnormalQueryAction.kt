/*
 * Suspend wrapper that runs the supplied query callback once per call.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal class TzBreakAbnormalQueryAction(
    private val query: () -> Unit,
) {
    suspend operator fun invoke() {
        query()
    }
}
