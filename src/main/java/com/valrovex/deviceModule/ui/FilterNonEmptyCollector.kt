/*
 * Wraps a FlowCollector so that empty device lists are dropped and only non-empty lists reach the
 * downstream collector.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.library_device.bean.LbDevice

import kotlinx.coroutines.flow.FlowCollector

/** 只把非空列表转发给下游 FlowCollector。 */
class FilterNonEmptyCollector(
    private val downstream: FlowCollector<List<LbDevice>>,
) : FlowCollector<List<LbDevice>> {
    override suspend fun emit(value: List<LbDevice>) {
        // Empty lists are skipped without emitting, so downstream never receives an empty list.
        if (value.isNotEmpty()) downstream.emit(value)
    }
}
