/*
 * Adapts a Preferences flow into a String flow of the util.keyRecordDay value. Each downstream
 * collector is wrapped in a new RecordDayCollector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 自定义流
class RecordDayFlow(private val flow:Flow<Preferences>,private val util: SharePreferencesUtil): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(RecordDayCollector( collector, util))
    }
}
