/*
 * Emits the enter-main flag from every preference snapshot it receives to the wrapped collector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class EnterMainFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {
    /**
     * A missing key means false. Repeated identical snapshots are emitted again, not filtered.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[util.keyEnterMain] ?: false
        )
    }
}
