/*
 * Exposes a Preferences flow as a Flow of strings. Each collect wraps the downstream collector in
 * a new FirstUseCollector, which reads util.keyIsFirstUse.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 自定义流
class FirstUseFlow(private val flow:Flow<Preferences>,private val util: SharePreferencesUtil):Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(FirstUseCollector( collector, util))
    }
}
