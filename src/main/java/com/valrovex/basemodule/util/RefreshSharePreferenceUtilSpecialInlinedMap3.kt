/*
 * Exposes the Preferences flow as a Boolean flow, one output per snapshot with no deduplication.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshSharePreferenceUtilSpecialInlinedMap3(private val flow: Flow<Preferences>, private val util: RefreshSharePreferenceUtil) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Collecting this starts the upstream flow again, and the upstream flow's completion or
        // error ends this collection.
        flow.collect(RefreshSharePreferenceUtilSpecialInlinedMap3Collector(collector, util))
    }
}
