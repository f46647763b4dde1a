/*
 * Reads the Boolean under util.keyShowLittleWindows from each Preferences snapshot and passes it
 * to the wrapped collector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ShowLittleWindowsCollector(
    private val collector: FlowCollector<Boolean>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val key = util.keyShowLittleWindows
        // An unset flag is emitted as false.
        val boolean = value[key] ?: false
        collector.emit(boolean)
    }
}
