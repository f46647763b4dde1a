/*
 * Wraps an index flow so ValidIndexCollector removes each -1 before values reach the downstream
 * collector.
 */
package com.valrovex.basemodule.baseui.sheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ValidIndexFlow(
    private val flow: Flow<Int>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(ValidIndexCollector(collector))
    }
}
