/*
 * Pulls the device id out of each preference snapshot and emits it downstream.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class DeviceIdFlowCollector(
    private val collector: FlowCollector<String>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {
    /**
     * A missing key emits an empty string rather than null, so downstream never receives null.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[util.keyDeviceId] ?: ""
        )
    }
}
