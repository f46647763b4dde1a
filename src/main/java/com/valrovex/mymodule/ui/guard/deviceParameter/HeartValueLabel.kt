/*
 * Formats each heart-rate list entry as plain decimal text for display.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal val HeartValueLabel: (Int) -> String = { it.toString() }
