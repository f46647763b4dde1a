/*
 * Forwards each emitted index to the wrapped collector unless it is -1, which is silently dropped.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.FlowCollector

internal class ValidIndexCollector(
  private val collector: FlowCollector<Int>
) : FlowCollector<Int> {

  override suspend fun emit(value: Int) {
    if (value != -1) {
      collector.emit(value)
    }
  }
}
