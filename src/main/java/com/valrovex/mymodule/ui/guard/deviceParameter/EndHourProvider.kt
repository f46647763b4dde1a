/*
 * Returns the end state's current hour, read anew on every invocation.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

internal class EndHourProvider(
  private val endState: TimeSelectorState
) : (() -> Int) {

  override fun invoke(): Int = endState.hour
}
