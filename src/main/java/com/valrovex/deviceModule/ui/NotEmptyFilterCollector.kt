/*
 * Collector wrapper that passes a device list on only when it has at least one entry.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.library_device.bean.LbDevice
import kotlinx.coroutines.flow.FlowCollector

internal class NotEmptyFilterCollector(private val unsafeFlow: FlowCollector<List<LbDevice>>) : FlowCollector<List<LbDevice>> {
  override suspend fun emit(value: List<LbDevice>) {
    // Empty lists are dropped without notice.
    if (value.isNotEmpty()) unsafeFlow.emit(value)
  }
}
