/*
 * Flow wrapper that hands each collector only the non-empty lists from the upstream flow.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.library_device.bean.LbDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotEmptyFilterFlow(private val unsafeTransform: Flow<List<LbDevice>>) : Flow<List<LbDevice>> {
  override suspend fun collect(collector: FlowCollector<List<LbDevice>>) {
    // Each collect call builds its own filter around that caller's collector.
    unsafeTransform.collect(NotEmptyFilterCollector(collector))
  }
}
