package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.FlowCollector

internal class HourIndexCollector(
  private val collector: FlowCollector<Int>,
  private val endState: TimeSelectorState
) : FlowCollector<Int> {

  override suspend fun emit(value: Int) {
    // Hour 9 becomes "09". An hour missing from hourList emits -1 rather than throwing.
    val index = endState.hourList.indexOf(value.toString().padStart(2, '0'))
    collector.emit(index)
  }
}
