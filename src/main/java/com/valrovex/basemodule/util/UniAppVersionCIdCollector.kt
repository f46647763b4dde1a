/*
 * Maps each DataStore Preferences snapshot to the String stored under util.keyUniAppVersion_c_id
 * and passes it on to the wrapped collector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UniAppVersionCIdCollector(
    private val thisUnsafeFlow: FlowCollector<String>,
    private val util: SharePreferencesUtil,
) : FlowCollector<Preferences> {

    /**
     * When the key is absent it emits an empty string, so downstream never receives null.
     */
    override suspend fun emit(value: Preferences) {
        thisUnsafeFlow.emit(value[util.keyUniAppVersion_c_id] ?: "")
    }
}
