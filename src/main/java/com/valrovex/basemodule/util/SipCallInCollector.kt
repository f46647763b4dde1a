/*
 * Maps each DataStore Preferences snapshot to the Boolean stored under util.keySipCallIn and
 * passes it on to the wrapped collector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SipCallInCollector(
    private val thisUnsafeFlow: FlowCollector<Boolean>,
    private val util: SharePreferencesUtil,
) : FlowCollector<Preferences> {

    /**
     * When the key is absent it emits false, so downstream always receives a non-null value.
     */
    override suspend fun emit(value: Preferences) {
        thisUnsafeFlow.emit(value[util.keySipCallIn] ?: false)
    }
}
