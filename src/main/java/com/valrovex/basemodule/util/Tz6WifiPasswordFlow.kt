/*
 * Adapts a Preferences flow into a String flow. Each downstream collector is passed through a new
 * Tz6WifiPasswordCollector, which reads util.keyTz6Wifipasswoord.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 自定义流
class Tz6WifiPasswordFlow(private val flow:Flow<Preferences>,private val util: SharePreferencesUtil):Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(Tz6WifiPasswordCollector( collector, util))
    }
}
