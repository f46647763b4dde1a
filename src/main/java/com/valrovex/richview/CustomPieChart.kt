package com.valrovex.richview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieDataSet
import java.lang.ref.WeakReference

class CustomPieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PieChart(context, attrs, defStyleAttr) {
    private var weakListener: WeakReference<(() -> Unit)?> = WeakReference(null)

    fun setOnRenderCompleteListener(listener: () -> Unit) {
        this.weakListener = WeakReference(listener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        weakListener.get()?.invoke()
        weakListener.clear()
    }

    override fun onDetachedFromWindow() {
        weakListener.clear()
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
