package com.valrovex.basemodule.baseui.compose

import android.content.res.Resources
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** A 1dp stroke drawn in dashes of [dash] with gaps of the same length. */
fun dashedLine(dash: Dp): Stroke {
    val density = Resources.getSystem().displayMetrics.density
    val dashPx = dash.value * density
    return Stroke(width = density, pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashPx, dashPx)))
}
