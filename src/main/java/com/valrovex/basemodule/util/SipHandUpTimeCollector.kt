/*
 * Extracts the Long under util.keySipHandUpTime from every Preferences snapshot and emits it to
 * collector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * sip挂断时间的 Flow
 */
class SipHandUpTimeCollector(
    private val collector: FlowCollector<Long>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val key = util.keySipHandUpTime
        // 0L is emitted when the key is absent from the snapshot.
        val boolean = value[key] ?: 0L
        collector.emit(boolean)
    }
}
