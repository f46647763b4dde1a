/*
 * Emits the String under util.keyWifiPassword to the wrapped collector for each Preferences
 * snapshot.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class WifiPasswordCollector(
    private val collector: FlowCollector<String>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val key = util.keyWifiPassword
        // An absent key becomes an empty string.
        val boolean = value[key] ?: ""
        collector.emit(boolean)
    }
}
