/*
 * Turns each Preferences snapshot into the Boolean under util.keyInProgress and emits it
 * downstream in the same order.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * 在看护中的flow
 */
class InProgressCollector(
    private val collector: FlowCollector<Boolean>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val key = util.keyInProgress
        // An unset key reads as false.
        val boolean = value[key] ?: false
        collector.emit(boolean)
    }
}
