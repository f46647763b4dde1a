/*
 * Returns true for a CustomPieChart and false for null or any other value.
 */
package com.valrovex.richview

internal object SetPieChartTextColorFilter : (Any?) -> Boolean {
    override fun invoke(view: Any?): Boolean {
        return view is CustomPieChart
    }
}
