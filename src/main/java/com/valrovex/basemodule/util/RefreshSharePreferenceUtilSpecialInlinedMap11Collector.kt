/*
 * Maps each Preferences snapshot to the CENTERVIPBUYSUCCESS entry as a String.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RefreshSharePreferenceUtilSpecialInlinedMap11Collector(private val collector: FlowCollector<String>, private val util: RefreshSharePreferenceUtil) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A snapshot without that key sends an empty string, and an exception thrown downstream
        // propagates back into the upstream collect.
        collector.emit(value[util.CENTERVIPBUYSUCCESS] ?: "")
    }
}
