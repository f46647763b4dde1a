/*
 * Chart callback that removes every child view from the given LineChart.
 */
package com.valrovex.messagemodule.ui

import com.github.mikephil.charting.charts.LineChart

class LineChartViewClear:Function1<LineChart, Unit>{
    override fun invoke(chart: LineChart) {
        chart.removeAllViews()
    }
}
