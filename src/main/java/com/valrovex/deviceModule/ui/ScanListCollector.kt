/*
 * Final step of collectScanHistory: writes each received list into scanListHistory, replacing the
 * previous value.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.library_device.bean.LbDevice
import kotlinx.coroutines.flow.FlowCollector

internal class ScanListCollector(private val scanListHistory: MutableState<List<LbDevice>>) : FlowCollector<List<LbDevice>> {
    override suspend fun emit(value: List<LbDevice>) {
        scanListHistory.value = value
    }
}
