/*
 * Maps each Preferences snapshot to its KeySipBeanId Int and emits it downstream, once per
 * snapshot.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class SipBeanIdFlowCollector(
    private val downstream: FlowCollector<Int>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits 0, the same as a stored 0.
        downstream.emit(
            value[util.KeySipBeanId] ?: 0
        )
    }
}
