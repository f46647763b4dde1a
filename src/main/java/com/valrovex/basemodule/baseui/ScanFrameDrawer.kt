/*
 * Draws one filled band on the canvas with a vertical gradient, placed and sized as fractions of
 * the canvas and inset by a fixed dp padding.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

private object ScanFrameDrawer : (DrawScope) -> Unit {
    @Suppress("MagicNumber")
    override fun invoke(canvas: DrawScope) {
        val frameSize = Size(0.8f, 0.7f)
        val scale = canvas.size.height / frameSize.height
        val padding = with(canvas) { 30.dp.toPx() }
        // With a 1000 px wide canvas and 30.dp at 60 px, the width is 1000 × 0.8 − 120 = 680 px.
        val frameWidth = canvas.size.width * frameSize.width - padding * 2
        val frameLeft = Offset(0.1f, 0.15f)

        val height = 37
        val frameHeight = with(canvas) { height.dp.toPx() }

        // 1. 绘制矩形
        val lineOffset = Offset(padding, 0f)
        // Top-left starts at 10% of width and 15% of height, then shifts right by the padding, so
        // a 1000×2000 px canvas puts it at (160, 300).
        val xOffset = Offset(canvas.size.width * frameLeft.x, canvas.size.height * frameLeft.y)
        val left = xOffset + lineOffset
        val rect = Rect(left, Size(frameWidth, frameHeight))
        canvas.drawRect(
            brush = Brush.verticalGradient(
                0.0f to Color(0xFFD348),
                1.0f to Color(0xFFFFD348),
                startY = canvas.size.height * frameLeft.y,
                endY = canvas.size.height * frameLeft.y + frameHeight
            ),
            topLeft = rect.topLeft,
            size = rect.size,
            alpha = 1f
        )
    }
}
