/*
 * Adapts a Flow of Preferences into a Flow of Int: each collect subscribes upstream through a new
 * SipCallIdFlowCollector, which reads KeySipCallId.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SipCallIdFlow(
    private val upstream: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            SipCallIdFlowCollector(collector, util)
        )
    }
}
