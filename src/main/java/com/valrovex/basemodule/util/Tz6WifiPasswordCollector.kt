/*
 * Maps each Preferences snapshot to the string at util.keyTz6Wifipasswoord and emits it
 * downstream.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class Tz6WifiPasswordCollector<T>(private val collector: FlowCollector<String>,private val util: SharePreferencesUtil):FlowCollector<T> {
    /**
     * The cast throws if a value is not Preferences. An unset entry emits an empty string.
     */
    override suspend fun emit(value: T) {
        // 需要根据preferences去强转
        val preferences = value as Preferences
        // 从preferences 取出需要的数据
        val wifiPassword = preferences[util.keyTz6Wifipasswoord] ?: ""
        collector.emit(wifiPassword)
    }
}
