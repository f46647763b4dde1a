/*
 * Turns each emitted Preferences snapshot into the keyUniAppVersion_c_Bean string, or an empty
 * string when unset, emitting on every snapshot.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UniAppVersionCBeanCollector(
    private val collector: FlowCollector<String>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[util.keyUniAppVersion_c_Bean]?: "")
    }
}
