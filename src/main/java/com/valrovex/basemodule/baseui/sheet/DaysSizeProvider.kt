/*
 * Gives a lambda that reads the current day count on each call.
 */
package com.valrovex.basemodule.baseui.sheet

internal fun daysSizeProvider(state: TimeSelectorState): () -> Int = { state.daysSize.value }
