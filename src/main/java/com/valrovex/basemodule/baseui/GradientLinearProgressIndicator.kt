package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

/**
 * A linear progress bar as high as its modifier makes it: the track in backgroundColor, the filled
 * part (progress, from 0 to 1) in a left-to-right gradient of gradientColors.
 */
@Composable
fun GradientLinearProgressIndicator(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    gradientColors: List<Color>,
    backgroundColor: Color,
    strokeCap: StrokeCap = StrokeCap.Butt
) {
    Canvas(modifier) {
        val y = size.height / 2
        // A round or square cap reaches half the height past each end, so the line is inset by it.
        val inset = if (strokeCap == StrokeCap.Butt) 0f else y
        val width = size.width - 2 * inset
        drawLine(backgroundColor, Offset(inset, y), Offset(inset + width, y), size.height, strokeCap)
        val fraction = progress().coerceIn(0f, 1f)
        if (fraction > 0f) {
            drawLine(
                Brush.horizontalGradient(gradientColors, startX = inset, endX = inset + width),
                Offset(inset, y), Offset(inset + width * fraction, y), size.height, strokeCap
            )
        }
    }
}
