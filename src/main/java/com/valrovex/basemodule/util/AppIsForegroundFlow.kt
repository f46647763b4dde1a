/*
 * Maps preference snapshots to a Boolean foreground state by wrapping the downstream collector in
 * AppIsForegroundFlowCollector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppIsForegroundFlow(
    private val flow: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<Boolean> {
    /**
     * Each collect re-collects the upstream flow, and nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(AppIsForegroundFlowCollector(collector, util))
    }
}
