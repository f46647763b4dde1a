/*
 * Exposes a Preferences flow as a Flow<String>, wrapping each collector so that each upstream
 * snapshot arrives as one string.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ElderPositionUpdateFlow constructor(
    private val upstream: Flow<Preferences>,
    private val util: RefreshSharePreferenceUtil
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect call starts its own upstream collection and suspends until upstream ends.
        upstream.collect(ElderPositionUpdateCollector(collector, util))
    }
}
