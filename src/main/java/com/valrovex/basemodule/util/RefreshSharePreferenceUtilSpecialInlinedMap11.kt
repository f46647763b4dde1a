/*
 * Adapts a Flow of Preferences into a Flow of String, one output per snapshot.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshSharePreferenceUtilSpecialInlinedMap11(private val flow: Flow<Preferences>, private val util: RefreshSharePreferenceUtil) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Upstream emission waits until the downstream collector finishes each value, so a slow
        // consumer holds up the source.
        flow.collect(RefreshSharePreferenceUtilSpecialInlinedMap11Collector(collector, util))
    }
}
