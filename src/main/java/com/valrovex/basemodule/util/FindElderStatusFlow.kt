/*
 * Exposes source as a Flow of String. Each collect starts a fresh collection of source through
 * FindElderStatusCollector, so nothing is cached between collectors.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FindElderStatusFlow(
    private val source: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(FindElderStatusCollector(collector, util))
    }
}
