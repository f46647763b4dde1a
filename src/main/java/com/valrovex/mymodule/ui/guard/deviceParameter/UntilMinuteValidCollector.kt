/*
 * Forwards every upstream Int to the wrapped collector except -1, which is silently dropped.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.FlowCollector

class UntilMinuteValidCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        if (value as Int != -1) {
            collector.emit(value)
        }
    }
}
