/*
 * Draws a yellow speech bubble: a rounded rectangle that stops 12dp short of the right edge, with
 * a small triangular tail on its right side.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

private object BubbleTailDrawer : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Starts as the bubble width and is later moved out to the tail tip; for example, a
            // 200dp-wide scope gives a 188dp bubble with its tip at 193dp.
            var endX = drawScope.size.width - 12.dp.toPx()

            drawScope.drawRoundRect(
                Color(color = 0xFFFFD348),
                size = Size(endX, drawScope.size.height),
                cornerRadius = CornerRadius(25f, 25f),
                topLeft = Offset.Zero
            )
            val path = Path()
            val y = drawScope.size.height - 22.dp.toPx()
            val startX = endX // 箭头背靠气泡的宽度值
            endX += 5.dp.toPx() // 箭头右峰值
            // The tail sits 22dp above the bottom, reaching 5dp past the bubble edge and rising
            // 2dp against it.
            path.moveTo(startX, y)
            path.lineTo(endX, y)
            path.lineTo(startX, y - 2.dp.toPx())
            drawScope.drawPath(path, color = Color(color = 0xFFFFD348))
        }
    }
}
