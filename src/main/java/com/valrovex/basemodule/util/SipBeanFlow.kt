/*
 * Adapts a Flow of Preferences into a Flow of String: each collect subscribes upstream through a
 * new SipBeanFlowCollector, which reads KeySipBean.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SipBeanFlow(
    private val upstream: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            SipBeanFlowCollector(collector, util)
        )
    }
}
