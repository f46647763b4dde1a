/*
 * Maps each Preferences snapshot to the Long at util.keyLastRequestTime and emits it downstream.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastRequestTimeCollector<T>(private val collector: FlowCollector<Long>, private val util: SharePreferencesUtil):FlowCollector<T> {
    /**
     * The cast throws if a value is not Preferences. An absent entry emits 0L, so collectors see
     * zero before anything is stored.
     */
    override suspend fun emit(value: T) {
        // 需要根据preferences去强转
        val preferences = value as Preferences
        // 从preferences 取出需要的数据
        val lastRequestTime = preferences[util.keyLastRequestTime] ?: 0L
        collector.emit(lastRequestTime)
    }
}
