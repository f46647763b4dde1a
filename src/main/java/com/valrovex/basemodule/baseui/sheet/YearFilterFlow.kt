/*
 * Drops every -1 from the upstream flow by collecting through YearFilterCollector; other values
 * pass unchanged.
 */
package com.valrovex.basemodule.baseui.sheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class YearFilterFlow(private val upstream: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(YearFilterCollector(collector))
}
