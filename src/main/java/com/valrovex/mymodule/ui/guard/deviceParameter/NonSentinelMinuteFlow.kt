/*
 * Filters an upstream flow of minute indexes, dropping each value -1 before it reaches downstream.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonSentinelMinuteFlow(private val flow: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(NonSentinelMinuteCollector(collector))
    }
}
