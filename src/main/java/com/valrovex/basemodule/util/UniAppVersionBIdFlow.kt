/*
 * Wraps a Preferences flow so that it reads as a String flow. Collecting it collects the source,
 * and UniAppVersionBIdCollector maps each snapshot as it arrives.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UniAppVersionBIdFlow(
    private val thisUnsafeTransform: Flow<Preferences>,
    private val util: SharePreferencesUtil,
) : Flow<String> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect call builds a new UniAppVersionBIdCollector around the caller's collector,
        // and it suspends for as long as the source flow runs.
        thisUnsafeTransform.collect(
            UniAppVersionBIdCollector(collector, util)
        )
    }

}
