/*
 * Turns a stream of Preferences snapshots into a Boolean stream, one output per snapshot, with
 * repeated values kept.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshSharePreferenceUtilSpecialInlinedMap1(private val flow: Flow<Preferences>, private val util: RefreshSharePreferenceUtil) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing runs until this is collected, and each collect call starts the upstream flow
        // again through a fresh collector.
        flow.collect(RefreshSharePreferenceUtilSpecialInlinedMap1Collector(collector, util))
    }
}
