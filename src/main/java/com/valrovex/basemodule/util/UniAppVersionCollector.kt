/*
 * Turns each emitted Preferences snapshot into the keyUniAppVersion_a string, defaulting to "{}"
 * rather than an empty string when unset.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UniAppVersionCollector(
    private val collector: FlowCollector<String>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[util.keyUniAppVersion_a]?: "{}")
    }
}
