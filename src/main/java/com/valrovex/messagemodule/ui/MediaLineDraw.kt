/*
 * Draws a voice-message bar on a Compose DrawScope. It paints the background image, then a row of
 * vertical lines whose heights come from arrayLength, then the clip length as text near the right
 * edge. Sizes are given in dp and sp and converted to pixels by the scope.
 */
package com.valrovex.messagemodule.ui

import android.graphics.Paint
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 绘制语音条
 */
class MediaLineDraw(
    private val image: ImageBitmap,
    private val arrayLength: SnapshotStateList<Int>,
    private val seconds: Int,
    private val paint: Paint
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {

        drawScope.drawImage(image)

        val space = with(drawScope) { 7.dp.toPx() }
        // Each value i draws a line centred on y = 15dp and extending 3dp·i above and below it.
        // For example, i = 2 at index 3 sits at x = 40dp + 21dp and runs from y = 9dp to y = 21dp.
        arrayLength.forEachIndexed { index, i ->
            drawScope.drawLine(
                color = Color.Black,
                start = Offset(
                    x = with(drawScope) { 40.dp.toPx() } + (index * space),
                    y = with(drawScope) { 15.dp.toPx() } - with(drawScope) { (i * 3.0f).dp.toPx() }
                ),
                end = Offset(
                    x = with(drawScope) { 40.dp.toPx() } + (index * space),
                    y = with(drawScope) { 15.dp.toPx() } + with(drawScope) { (i * 3.0f).dp.toPx() }
                ),
                strokeWidth = 8.0f,
            )
        }

        // Clips of a minute or more show as minutes'seconds''. For example, 75 shows as 1'15'' and
        // 45 shows as 45''.
        val time = if (seconds / 60 > 0) {

            val minute = seconds / 60
            val second = seconds % 60

            "${minute}'${second}''"
        } else {
            val second = seconds % 60

            "${second}''"
        }

        paint.textSize = with(drawScope) { 12.sp.toPx() }
        paint.color = Color.Black.toArgb()

        val timeRect = paint.measureText(time)

        // The text ends 25dp before the right edge. The ascent is negative, so subtracting half of
        // it moves the baseline down and roughly centres the text vertically.
        drawScope.drawContext.canvas.nativeCanvas.drawText(
            time,
            drawScope.size.width - timeRect - with(drawScope) { 25.dp.toPx() },
            drawScope.size.height / 2.0f - paint.fontMetrics.ascent / 2.0f,
            paint
        )
    }
}
