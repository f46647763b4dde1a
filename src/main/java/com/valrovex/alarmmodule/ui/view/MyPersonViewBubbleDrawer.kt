/*
 * Paints a yellow speech bubble: a rounded rectangle that stops 12dp short of the right edge, and
 * a small triangular tail that sticks out into that gap near the top.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal object MyPersonViewBubbleDrawer : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        scope.run {
            // This is the x where the bubble body ends, so a 200dp-wide scope gives 188dp.
            val top = size.width - 12.dp.toPx()
            drawRoundRect(
                color = Color(0xFFFFD348),
                size = Size(top, size.height),
                cornerRadius = CornerRadius(25f)
            )
            // The tail's corners are (top,17dp), (top+6dp,17dp) and (top,13dp); drawPath fills by
            // default, which closes the open path.
            val path = Path().apply {
                moveTo(top, 17.dp.toPx())
                lineTo(top + 6.dp.toPx(), 17.dp.toPx())
                lineTo(top, 17.dp.toPx() - 4.dp.toPx())
            }
            drawPath(
                path,
                Color(0xFFFFD348)
            )
        }
    }
}
