/*
 * Flow collector that stores each emitted scan list in scanListHistory, replacing the previous
 * value rather than appending to it.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

import com.valrovex.library_device.bean.LbDevice

import kotlinx.coroutines.flow.FlowCollector

/** 把收到的扫描列表写入 scanListHistory。 */
private class ScanListHistoryCollector(
    private val scanListHistory: MutableState<List<LbDevice>>,
) : FlowCollector<List<LbDevice>> {
    override suspend fun emit(value: List<LbDevice>) {
        // The last emission wins, so an empty list would clear the history.
        scanListHistory.value = value
    }
}
