package com.valrovex.xinke.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GotoCareFilterFlow(
    private val thisUnsafeTransform: Flow<Boolean>
) : Flow<Boolean>{
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect wraps its own collector, so every collector sees only true values.
        thisUnsafeTransform.collect(GotoCareFilterCollector(collector))
    }
}
