package com.valrovex.xinke.ui

import kotlinx.coroutines.flow.FlowCollector

class GotoCareFilterCollector(
    private val thisUnsafeFlow: FlowCollector<Boolean>
) : FlowCollector<Boolean>{
    /**
     * Only true values reach the downstream collector; false values are dropped.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            thisUnsafeFlow.emit(value)
        }
    }
}
