/*
 * Maps each Preferences snapshot to the KEYNEEDGETUNREAD flag for
 * RefreshSharePreferenceUtilSpecialInlinedMap3.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RefreshSharePreferenceUtilSpecialInlinedMap3Collector(private val collector: FlowCollector<Boolean>, private val util: RefreshSharePreferenceUtil) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key becomes false, so an unset flag and a stored false look the same to the
        // consumer.
        collector.emit(value[util.KEYNEEDGETUNREAD] ?: false)
    }
}
