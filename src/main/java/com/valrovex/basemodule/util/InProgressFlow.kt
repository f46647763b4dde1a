/*
 * Wraps source as a Boolean Flow. Every collect subscribes to source anew and routes each snapshot
 * through InProgressCollector before it reaches collector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 在看护中的flow
 */
class InProgressFlow(
    private val source: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(InProgressCollector(collector, util))
    }
}
