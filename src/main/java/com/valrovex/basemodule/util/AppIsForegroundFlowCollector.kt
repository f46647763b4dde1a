/*
 * Forwards the foreground flag from each preference snapshot to the downstream collector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class AppIsForegroundFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {
    /**
     * Unlike the other Boolean flags here, an absent key defaults to true.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[util.keyAppIsForeground] ?: true
        )
    }
}
