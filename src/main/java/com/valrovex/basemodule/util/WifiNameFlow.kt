/*
 * Wraps a Preferences flow so that it reads as a String flow. Collecting it collects the source,
 * and WifiNameCollector maps each snapshot as it arrives.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WifiNameFlow(
    private val thisUnsafeTransform: Flow<Preferences>,
    private val util: SharePreferencesUtil,
) : Flow<String> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect call builds a new WifiNameCollector around the caller's collector, and it
        // suspends for as long as the source flow runs.
        thisUnsafeTransform.collect(
            WifiNameCollector(collector, util)
        )
    }

}
