/*
 * No-op callback that accepts two Date values and ignores both.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import java.util.Date

internal object EmptyWheelPickerDateAction : (Date, Date) -> Unit {
    override fun invoke(
        first: Date,
        second: Date,
    ) {
    }
}
