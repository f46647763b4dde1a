/*
 * Stores the selected minute string in the start state as an integer.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

internal class UntilTimeSelectorMinuteSetter(
  private val startState: TimeSelectorState
) : ((Int, String) -> Unit) {

  override fun invoke(
    index: Int,
    selectedValue: String
  ) {
    // A string that is not a plain integer throws NumberFormatException here.
    startState.minute = selectedValue.toInt()
  }
}
