/*
 * Maps each Preferences snapshot to the Long under the util's keyRequestAddressBookTime and emits
 * it downstream, once per snapshot.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * 把Preferences映射为SharePreferencesUtil中【keyRequestAddressBookTime】的值，缺省为0
 */
class RequestAddressBookTimeFlowCollector(
    private val downstream: FlowCollector<Long>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits 0 rather than null.
        downstream.emit(
            value[util.keyRequestAddressBookTime] ?: 0
        )
    }
}
