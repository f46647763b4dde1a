/*
 * Paints an optional Drawable behind composable content, stretched to the current draw area.
 */
package com.valrovex.alarmmodule.ui.view

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.graphics.drawable.updateBounds

class RevortBackViewBackgroundDraw(
    private val bgImg: Drawable?,
) : (DrawScope) -> Unit {

    override fun invoke(drawBehind: DrawScope) {
        // Bounds are reset on each draw, so size changes are followed; fractions are dropped, e.g.
        // 100.7 becomes 100.
        bgImg?.updateBounds(
            0, 0, drawBehind.size.width.toInt(), drawBehind.size.height.toInt()
        )
        // A null drawable draws nothing.
        bgImg?.draw(drawBehind.drawContext.canvas.nativeCanvas)
    }
}
