/*
 * Lets callers collect a Preferences flow as Strings: each snapshot passes through
 * UniAppVersionIdCollector, and collection ends only when the source flow completes.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UniAppVersionIdFlow(
    private val flow: Flow<Preferences>,
    private val util: SharePreferencesUtil,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(UniAppVersionIdCollector(collector, util))
    }
}
