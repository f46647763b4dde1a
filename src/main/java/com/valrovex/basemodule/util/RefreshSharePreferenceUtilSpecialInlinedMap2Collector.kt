/*
 * Maps each Preferences snapshot to the KEYFINDUNREADER flag for
 * RefreshSharePreferenceUtilSpecialInlinedMap2.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RefreshSharePreferenceUtilSpecialInlinedMap2Collector(private val collector: FlowCollector<Boolean>, private val util: RefreshSharePreferenceUtil) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing entry is sent as false, so every upstream snapshot produces exactly one
        // non-null Boolean.
        collector.emit(value[util.KEYFINDUNREADER] ?: false)
    }
}
