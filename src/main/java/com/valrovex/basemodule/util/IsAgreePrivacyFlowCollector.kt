/*
 * Extracts the privacy agreement flag from each preference snapshot and passes it on.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class IsAgreePrivacyFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {
    /**
     * An unset key emits false, which cannot be told apart from an explicitly stored false.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[util.keyIsAgreePrivacy] ?: false
        )
    }
}
