package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HourIndexFlow(
  private val source: Flow<Int>,
  private val endState: TimeSelectorState
) : Flow<Int> {

  override suspend fun collect(collector: FlowCollector<Int>) {
    // Emits each hour's hourList index, with -1 for unknown hours. ValidIndexFlow can drop those.
    source.collect(HourIndexCollector(collector, endState))
  }
}
