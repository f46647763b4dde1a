/*
 * Keeps scanListHistory set to the latest non-empty scan list, so the history keeps showing the
 * last results after scanList empties; suspends until its coroutine is cancelled.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.valrovex.library_device.bean.LbDevice

internal suspend fun collectScanHistory(scanList: MutableState<List<LbDevice>>, scanListHistory: MutableState<List<LbDevice>>) {
    // snapshotFlow re-runs ScanListProvider after snapshot changes; empty lists are dropped before
    // ScanListCollector sees them.
    NotEmptyFilterFlow(snapshotFlow(ScanListProvider(scanList)))
            .collect(ScanListCollector(scanListHistory))
}
