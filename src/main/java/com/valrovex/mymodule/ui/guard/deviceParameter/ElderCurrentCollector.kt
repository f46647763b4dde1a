/*
 * Suspends while watching elderCurrent through snapshotFlow, calling requestLocation once for the
 * starting value and again on each later change.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

class ElderCurrentCollector(
    private val elderCurrent: MutableState<Int>,
    private val requestLocation: () -> Unit
) {
    suspend fun collectElder() {
        snapshotFlow { elderCurrent.value }.collectLatest { requestLocation() }
    }
}
