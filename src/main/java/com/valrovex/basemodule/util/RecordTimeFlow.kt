/*
 * Maps preference snapshots to an Int stream of the recorded time, using RecordTimeFlowCollector
 * for each snapshot.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordTimeFlow(
    private val flow: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<Int> {
    /**
     * Each collection subscribes to the upstream flow anew.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(RecordTimeFlowCollector(collector, util))
    }
}
