/*
 * Lifts source into a Flow of Long. Collecting it collects source and forwards each snapshot
 * through SipHandUpTimeCollector, one value per snapshot.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * sip挂断时间的 Flow
 */
class SipHandUpTimeFlow(
    private val source: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(SipHandUpTimeCollector(collector, util))
    }
}
