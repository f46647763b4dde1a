/*
 * Fills a white half-disc whose flat edge lies on the bottom of the draw area and whose diameter
 * is the full width. The circle is centered at the bottom midpoint, and the arc runs from the left
 * point over the top to the right point. On a 200×80 area the radius is 100, so the top of the arc
 * reaches y = -20, above the area.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

private object RoundAboveCardDrawer : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        val center = Offset(canvas.size.width / 2f, canvas.size.height)
        val r = canvas.size.width / 2f
        val arcPath = Path().apply {
            arcTo(
                rect = Rect(
                    topLeft = Offset(center.x - r, center.y - r),
                    bottomRight = Offset(
                        center.x + r,
                        center.y + r
                    )
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 180f,
                true
            )
        }
        canvas.drawPath(arcPath, Color.White)
    }
}
