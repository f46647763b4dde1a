/*
 * Adapts a Flow of Preferences into a Flow of Long: each collect subscribes upstream through a new
 * RequestAddressBookTimeFlowCollector, which does the mapping.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestAddressBookTimeFlow(
    private val upstream: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(
            RequestAddressBookTimeFlowCollector(collector, util)
        )
    }
}
