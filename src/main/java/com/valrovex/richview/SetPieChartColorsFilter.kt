/*
 * Predicate that is true only for CustomPieChart instances, and false for null.
 */
package com.valrovex.richview

internal object SetPieChartColorsFilter : (Any?) -> Boolean {
    override fun invoke(view: Any?): Boolean {
        return view is CustomPieChart
    }
}
