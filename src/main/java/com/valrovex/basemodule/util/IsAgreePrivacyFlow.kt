/*
 * Provides the privacy agreement flag as a Boolean flow, passing each snapshot to
 * IsAgreePrivacyFlowCollector for extraction.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsAgreePrivacyFlow(
    private val flow: Flow<Preferences>,
    private val util: SharePreferencesUtil
) : Flow<Boolean> {
    /**
     * Upstream exceptions and cancellation propagate directly to the caller of collect.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(IsAgreePrivacyFlowCollector(collector, util))
    }
}
