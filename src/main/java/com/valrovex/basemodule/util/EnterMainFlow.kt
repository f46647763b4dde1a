/*
 * Converts preference snapshots into a Boolean enter-main stream through EnterMainFlowCollector,
 * one output value per snapshot.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnterMainFlow(
    private val flow: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<Boolean> {
    /**
     * A new wrapper is built for each collection, so concurrent collectors share no state.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(EnterMainFlowCollector(collector, util))
    }
}
