/*
 * Maps each Preferences snapshot to its KeySipBean string and emits it downstream, once per
 * snapshot.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class SipBeanFlowCollector(
    private val downstream: FlowCollector<String>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits the empty-string default, never null.
        downstream.emit(
            value[util.KeySipBean] ?: ""
        )
    }
}
