/*
 * Passes only true values on to the wrapped collector and drops false ones.
 */
package com.valrovex.deviceModule.ui

import kotlinx.coroutines.flow.FlowCollector

class TrueFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean)
            collector.emit(value)
    }
}
