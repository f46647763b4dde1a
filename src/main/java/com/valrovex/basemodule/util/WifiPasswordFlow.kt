/*
 * Exposes source as a String Flow. Each collect runs source once more through
 * WifiPasswordCollector and emits one value per snapshot.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WifiPasswordFlow(
    private val source: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(WifiPasswordCollector(collector, util))
    }
}
