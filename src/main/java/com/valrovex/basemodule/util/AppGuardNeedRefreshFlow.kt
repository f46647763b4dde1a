/*
 * Turns a stream of preference snapshots into a Boolean stream. Each snapshot is mapped by
 * AppGuardNeedRefreshFlowCollector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppGuardNeedRefreshFlow(
    private val flow: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<Boolean> {
    /**
     * Each collect call starts a fresh upstream collection with a new wrapping collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(AppGuardNeedRefreshFlowCollector(collector, util))
    }
}
