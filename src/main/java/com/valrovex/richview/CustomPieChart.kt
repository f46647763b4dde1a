/*
 * Extends the MPAndroidChart PieChart with a one-shot listener that fires after the next onDraw
 * and is then cleared, so later redraws do not call it again. Detaching from the window also drops
 * the listener. updateColors replaces the colors only when the data set is a PieDataSet, notifies
 * that set of the change and always invalidates the chart.
 */
package com.valrovex.richview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieDataSet

class CustomPieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PieChart(context, attrs, defStyleAttr) {
    private var renderCompleteListener: (() -> Unit)? = null

    fun setOnRenderCompleteListener(listener: () -> Unit) {
        this.renderCompleteListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderCompleteListener?.invoke()
        renderCompleteListener = null
    }

    override fun onDetachedFromWindow() {
        renderCompleteListener = null
        super.onDetachedFromWindow()
    }
}

fun CustomPieChart.updateColors(newColors: List<Int>) {
    (data.dataSet as? PieDataSet)?.apply {
        setColors(*newColors.toIntArray())
        notifyDataSetChanged()
    }
    invalidate()
}
