/*
 * Reads the recorded time integer from each preference snapshot and emits it downstream.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class RecordTimeFlowCollector(
    private val collector: FlowCollector<Int>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {
    /**
     * An absent key emits 0, which cannot be told apart from a stored zero.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[util.keyRecordTime] ?: 0
        )
    }
}
