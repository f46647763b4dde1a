/*
 * Filters a source index flow lazily: each collect wraps the downstream collector in
 * ValidIndexCollector, so -1 never reaches it.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ValidIndexFlow(
  private val source: Flow<Int>
) : Flow<Int> {

  override suspend fun collect(collector: FlowCollector<Int>) {
    source.collect(ValidIndexCollector(collector))
  }
}
