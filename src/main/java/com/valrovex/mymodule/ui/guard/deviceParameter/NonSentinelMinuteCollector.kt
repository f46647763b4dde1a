package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.FlowCollector

/**
 * Must run after MinuteIndexFlow, whose indexOf yields -1 for absent minutes.
 */
internal class NonSentinelMinuteCollector(private val collector: FlowCollector<Int>) :
    FlowCollector<Int> {
    // -1 means the minute was not found in the list, so it is dropped
    override suspend fun emit(value: Int) = if (value != -1) collector.emit(value) else Unit
}
