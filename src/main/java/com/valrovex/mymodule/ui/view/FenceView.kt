/*
 * Draws a fence marker centred in its box: a small solid orange dot, a translucent orange disc of
 * `radius` pixels with an outline, and a rounded orange label below it. The label text is measured
 * with a framework Paint so the pill can be sized around it before the text is drawn on the native
 * canvas.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun FenceView(modifier: Modifier, radiusString: String, radius: Float) {
    val text = "半径：${radiusString}米"
    Box(
        modifier = modifier.clipToBounds(),
        contentAlignment = Alignment.TopStart
    ) {
        // The empty Canvas wraps to zero size, so `size.width / 2` is 0 and every shape centres on
        // the Canvas position, which is the box centre.
        Canvas(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        ) {
            val strokePadding = 5.dp.toPx()
            val offsetHeight = 35.dp.toPx()
            val paint = Paint().asFrameworkPaint()
            drawCircle(color = Color(0xFFFF8F2D), radius = 8.dp.toPx())
            drawCircle(color = Color(0x59FF8F2D), radius = radius)
            drawCircle(color = Color(0xFFFF8F2D), radius = radius, style = Stroke())
            paint.textSize = 11.sp.toPx()
            paint.color = Color.White.toArgb()
            val textWidth = paint.measureText(text)
            val fontMetrics = paint.fontMetrics
            // Ascent is negative, so this is the full line height.
            val textHeight = fontMetrics.descent - fontMetrics.ascent
            // Label background, centred horizontally and shifted below the circle centre
            val textRect = Rect(
                size.width / 2 - textWidth / 2 - strokePadding,
                size.height / 2 - textHeight / 2 - strokePadding / 2 + offsetHeight,
                size.width / 2 + textWidth / 2 + strokePadding,
                size.height / 2 + textHeight / 2 + strokePadding / 2 + offsetHeight
            )
            drawRoundRect(
                color = Color(0xFFFF8F2D),
                topLeft = textRect.topLeft,
                size = textRect.size,
                cornerRadius = CornerRadius(15.dp.toPx())
            )
            // With an ascent of -10px the baseline sits 5px below the offset centre, roughly
            // centring the glyphs vertically in the pill.
            drawContext.canvas.nativeCanvas.drawText(
                text,
                size.width / 2 - textWidth / 2,
                size.height / 2 - paint.fontMetrics.ascent / 2 + offsetHeight,
                paint
            )
        }
    }
}

@Preview
@Composable
fun FenceViewPre() {
    FenceView(modifier = Modifier.size(500.dp), radiusString = "290", radius = 310F)
}
