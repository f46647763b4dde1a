/*
 * Presents source as an Int Flow. Collecting it collects source and maps each snapshot through
 * MainMenuPageCollector, with no buffering or caching.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainMenuPageFlow(
    private val source: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(MainMenuPageCollector(collector, util))
    }
}
