/*
 * A Boolean flow that collects its upstream through TrueFilterCollector, so its collectors receive
 * only true values.
 */
package com.valrovex.deviceModule.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TrueFilterCollector(collector))
    }
}
