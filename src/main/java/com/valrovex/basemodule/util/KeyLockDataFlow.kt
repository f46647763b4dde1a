/*
 * Presents a Preferences flow as a Flow of the lock-data string for one mac. Each collect
 * delegates every emission to a new KeyLockDataCollector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 自定义流
class KeyLockDataFlow(private val flow:Flow<Preferences>, private val mac:String): Flow<String> {
    // 必须重写这个方法collect

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(KeyLockDataCollector(collector, mac))
    }
}
