/*
 * A callable that takes a Date, ignores it and does nothing.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import java.util.Date

internal object UntilMediaTimeSelectorBottomSheetOnDate : (Date) -> Unit {
    override fun invoke(date: Date) {}
}
