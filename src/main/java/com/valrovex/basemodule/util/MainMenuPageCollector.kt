/*
 * Emits downstream the Int stored under util.keyMainMenuPage for every Preferences snapshot
 * received.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MainMenuPageCollector(
    private val collector: FlowCollector<Int>,
    private val util: SharePreferencesUtil
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val key = util.keyMainMenuPage
        // A missing key falls back to 0.
        val boolean = value[key] ?: 0
        collector.emit(boolean)
    }
}
