/*
 * Turns each Preferences snapshot into the Long stored under util.HEALTHCARDCONFIGUPDATE and
 * passes it to the downstream collector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class HealthCardConfigUpdateCollector constructor(
    private val downstream: FlowCollector<Long>,
    private val util: RefreshSharePreferenceUtil
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key sends 0L, so every snapshot still emits.
        downstream.emit(value[util.HEALTHCARDCONFIGUPDATE] ?: 0L)
    }
}
