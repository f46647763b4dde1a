/*
 * Turns each emitted Preferences snapshot into the keyIsSipFirstAsk value, or true when unset, and
 * emits it downstream on every snapshot.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsSipFirstAskCollector(
    private val collector: FlowCollector<Boolean>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[util.keyIsSipFirstAsk]?: true)
    }
}
