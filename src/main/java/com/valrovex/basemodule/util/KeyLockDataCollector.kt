/*
 * Maps each Preferences snapshot to the string stored under a key derived from mac, and emits it
 * downstream.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class KeyLockDataCollector<T>(private val collector: FlowCollector<String>,private val mac:String):FlowCollector<T> {
    /**
     * The key is "lockData" followed by mac, so mac "AB" reads "lockDataAB". A key object is built
     * on each emission, and an absent entry emits an empty string.
     */
    override suspend fun emit(value: T) {
        // 需要根据preferences去强转
        val preferences = value as Preferences
        // 从preferences 取出需要的数据
        val lockData = preferences[stringPreferencesKey("lockData$mac")] ?: ""
        collector.emit(lockData)
    }
}
