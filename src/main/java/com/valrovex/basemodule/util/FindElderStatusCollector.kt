/*
 * Forwards, for each Preferences snapshot, the String stored under util.keyFindElderStatus to the
 * wrapped collector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FindElderStatusCollector(
    private val collector: FlowCollector<String>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val key = util.keyFindElderStatus
        // An absent key emits an empty string instead of skipping the snapshot.
        val boolean = value[key] ?: ""
        collector.emit(boolean)
    }
}
