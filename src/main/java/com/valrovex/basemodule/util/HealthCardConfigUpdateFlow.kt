/*
 * Exposes a Preferences flow as a Flow<Long>, wrapping each collector so that each upstream
 * snapshot arrives as one number.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HealthCardConfigUpdateFlow constructor(
    private val upstream: Flow<Preferences>,
    private val util: RefreshSharePreferenceUtil
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Every collect call starts its own upstream collection and suspends until upstream ends.
        upstream.collect(HealthCardConfigUpdateCollector(collector, util))
    }
}
