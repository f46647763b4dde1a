/*
 * Adapts source into a Boolean Flow. Each collect re-collects source, so every Preferences
 * emission yields one value via ShowLittleWindowsCollector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowLittleWindowsFlow(
    private val source: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ShowLittleWindowsCollector(collector, util))
    }
}
