/*
 * Exposes the stored device id as a String flow, mapping each upstream preference snapshot through
 * DeviceIdFlowCollector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceIdFlow(
    private val flow: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<String> {

    /**
     * Suspends until the upstream flow completes or the caller cancels.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(DeviceIdFlowCollector(collector, util))
    }
}
