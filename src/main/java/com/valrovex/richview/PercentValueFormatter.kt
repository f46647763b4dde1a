/*
 * Labels chart values as truncated whole percents, so 42.9 shows as "42%".
 */
package com.valrovex.richview

import com.github.mikephil.charting.formatter.ValueFormatter

internal class PercentValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return "${value.toInt()}%"
    }
}
