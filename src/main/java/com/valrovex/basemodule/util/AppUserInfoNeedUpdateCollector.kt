/*
 * Turns each Preferences snapshot into the string stored under util.APPUSERINFONEEDUPDATE and
 * passes it to the downstream collector.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AppUserInfoNeedUpdateCollector constructor(
    private val downstream: FlowCollector<String>,
    private val util: RefreshSharePreferenceUtil
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key sends an empty string, so every snapshot still emits.
        downstream.emit(value[util.APPUSERINFONEEDUPDATE] ?: "")
    }
}
