/*
 * Maps each Preferences snapshot to one Boolean for RefreshSharePreferenceUtilSpecialInlinedMap1.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RefreshSharePreferenceUtilSpecialInlinedMap1Collector(private val collector: FlowCollector<Boolean>, private val util: RefreshSharePreferenceUtil) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent KEYNEEDREFRESH entry yields false, so downstream never receives null and
        // cannot tell it from a stored false.
        collector.emit(value[util.KEYNEEDREFRESH] ?: false)
    }
}
