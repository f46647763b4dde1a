/*
 * Lets callers collect a Preferences flow as Booleans: each snapshot passes through
 * IsSipFirstAskCollector, and collection ends only when the source flow completes.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsSipFirstAskFlow(
    private val flow: Flow<Preferences>,
    private val util: SharePreferencesUtil,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(IsSipFirstAskCollector(collector, util))
    }
}
