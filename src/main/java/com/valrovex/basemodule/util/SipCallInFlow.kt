/*
 * Wraps a Preferences flow so that it reads as a Boolean flow. Collecting it collects the source,
 * and SipCallInCollector maps each snapshot as it arrives.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SipCallInFlow(
    private val thisUnsafeTransform: Flow<Preferences>,
    private val util: SharePreferencesUtil,
) : Flow<Boolean> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collect call builds a new SipCallInCollector around the caller's collector, and it
        // suspends for as long as the source flow runs.
        thisUnsafeTransform.collect(
            SipCallInCollector(collector, util)
        )
    }

}
