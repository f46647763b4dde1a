/*
 * Flow adapter that forwards upstream device lists to collectors, skipping empty lists by way of
 * FilterNonEmptyCollector.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.library_device.bean.LbDevice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 把上游 List<LbDevice> 流过滤成 "只有非空才往下游走" 的流。 */
class NonEmptyListFlow(private val upstream: Flow<List<LbDevice>>) : Flow<List<LbDevice>> {
    override suspend fun collect(collector: FlowCollector<List<LbDevice>>) {
        // Each collect call collects upstream again, wrapping the caller's collector.
        upstream.collect(FilterNonEmptyCollector(collector))
    }
}
