/*
 * Reads the app guard refresh flag from each preference snapshot and forwards it downstream as a
 * Boolean.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class AppGuardNeedRefreshFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {
    /**
     * Emits once for every snapshot, even if the value is unchanged. A missing key yields false.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[util.keyAppGuardNeedRefresh] ?: false
        )
    }
}
