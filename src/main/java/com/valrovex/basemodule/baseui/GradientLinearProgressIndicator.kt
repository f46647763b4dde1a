package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

/** A horizontal progress bar whose filled part (progress 0..1) is drawn with a gradient. */
@Composable
fun GradientLinearProgressIndicator(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    gradientColors: List<Color>,
    backgroundColor: Color,
    strokeCap: StrokeCap = StrokeCap.Butt,
) {
    Canvas(modifier) {
        val y = size.height / 2
        val inset = if (strokeCap == StrokeCap.Butt) 0f else y
        val start = Offset(inset, y)
        val end = Offset(size.width - inset, y)
        drawLine(backgroundColor, start, end, size.height, strokeCap)
        val fraction = progress().coerceIn(0f, 1f)
        if (fraction > 0f) {
            val filled = Offset(start.x + (end.x - start.x) * fraction, y)
            drawLine(Brush.horizontalGradient(gradientColors), start, filled, size.height, strokeCap)
        }
    }
}
