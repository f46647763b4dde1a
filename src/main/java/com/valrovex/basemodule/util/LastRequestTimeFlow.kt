/*
 * Presents a Preferences flow as a Flow of Long. Each collect routes every snapshot through a new
 * LastRequestTimeCollector, which reads util.keyLastRequestTime.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 自定义流
class LastRequestTimeFlow(private val flow:Flow<Preferences>, private val util: SharePreferencesUtil):Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        flow.collect(LastRequestTimeCollector( collector, util))
    }
}
