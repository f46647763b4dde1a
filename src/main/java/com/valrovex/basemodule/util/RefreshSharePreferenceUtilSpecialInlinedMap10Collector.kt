/*
 * Maps each Preferences snapshot to one String for RefreshSharePreferenceUtilSpecialInlinedMap10.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RefreshSharePreferenceUtilSpecialInlinedMap10Collector(private val collector: FlowCollector<String>, private val util: RefreshSharePreferenceUtil) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent ELDERMSGUPDATE entry emits an empty string, so downstream cannot tell a
        // missing key from a stored empty value.
        collector.emit(value[util.ELDERMSGUPDATE] ?: "")
    }
}
