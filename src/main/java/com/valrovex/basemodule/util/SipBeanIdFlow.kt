/*
 * Adapts a Flow of Preferences into a Flow of Int: each collect subscribes upstream through a new
 * SipBeanIdFlowCollector, which reads KeySipBeanId.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SipBeanIdFlow(
    private val upstream: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            SipBeanIdFlowCollector(collector, util)
        )
    }
}
