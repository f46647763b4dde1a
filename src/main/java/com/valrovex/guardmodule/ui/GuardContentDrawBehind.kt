/*
 * Draws a dashed orange rounded-rectangle outline over the full bounds of whatever it is drawn
 * behind.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * As a (DrawScope) -> Unit object, it can be passed directly to a drawBehind modifier as one
 * shared instance.
 */
internal object GuardContentDrawBehind : (DrawScope) -> Unit {

    override fun invoke(drawBehind: DrawScope) {
        // All sizes are pixels, not dp: a 2px stroke centered on the edge, dashes of 10px on and
        // 10px off, and 25px corners.
        drawBehind.drawRoundRect(
            color = Color(0xFFFF8F2D),
            style = Stroke(
                width = 2f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            ),
            cornerRadius = CornerRadius(25f, 25f),
        )
    }
}
