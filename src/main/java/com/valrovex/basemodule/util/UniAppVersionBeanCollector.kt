/*
 * Turns each emitted Preferences snapshot into the keyUniAppVersion_a_Bean string, or an empty
 * string when unset, emitting on every snapshot.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UniAppVersionBeanCollector(
    private val collector: FlowCollector<String>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[util.keyUniAppVersion_a_Bean]?: "")
    }
}
