/*
 * Builds a Compose Shape shaped like a tab, with the top corners rounded inward by the corner
 * radius and the bottom corners flaring outward, so the bottom edge extends one radius past both
 * sides. The radius comes from the CornerSize resolved against the size and density, and the
 * closed path is returned as a generic outline.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**续订服务
 * */
class ElderNameSelectedBgShape(val corner: CornerSize) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            // The straight edges keep a nonnegative length only while the radius is at most half
            // the width and half the height.
            val targetRadius = corner.toPx(size, density)
            moveTo(0f, targetRadius) // 左上角起始点
            arcTo(
                Rect(0f, 0f, targetRadius * 2, targetRadius * 2),
                180f,
                90f,
                false
            )
            lineTo(size.width - targetRadius, 0f) // 直线
            arcTo(
                Rect(size.width - targetRadius * 2, 0f, size.width, targetRadius * 2),
                270f,
                90f,
                false
            )
            lineTo(size.width, size.height - targetRadius) // 直线
            // This arc's box lies right of the bounds, so starting at 180° and sweeping -90° turns
            // counterclockwise from (width, height - r) to (width + r, height); for 100x40 with r
            // 8 it ends at (108, 40).
            arcTo(
                rect = Rect(
                    size.width,
                    size.height - targetRadius * 2,
                    size.width + targetRadius * 2,
                    size.height
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = -90f,
                forceMoveTo = false
            )
            lineTo(0f - targetRadius, size.height)  // 直线
            // Mirrors the flare on the left, running from (-r, height) up to (0, height - r).
            arcTo(
                rect = Rect(
                    0f - targetRadius * 2,
                    size.height - 2 * targetRadius,
                    0f,
                    size.height
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = -90f,
                forceMoveTo = false
            )
            lineTo(0f, targetRadius)
            close()
        }
        return Outline.Generic(path)
    }
}
