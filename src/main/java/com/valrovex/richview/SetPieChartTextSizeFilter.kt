/*
 * Type check that accepts only CustomPieChart values and rejects null.
 */
package com.valrovex.richview

internal object SetPieChartTextSizeFilter : (Any?) -> Boolean {
    override fun invoke(view: Any?): Boolean {
        return view is CustomPieChart
    }
}
