package cn.vellevia.emo.ui.core

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.Dp

/**
 * A spinner of 12 spokes in [lineColor], fading from the leading one, that steps round once a
 * second.
 */
@Composable
fun Loading(size: Dp, lineColor: Color) {
    val step by rememberInfiniteTransition(label = "loading").animateFloat(
        initialValue = 0f,
        targetValue = 12f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing)),
        label = "loading",
    )
    Canvas(Modifier.size(size)) {
        val lead = step.toInt()
        val width = this.size.minDimension / 12
        for (i in 0 until 12) {
            rotate(i * 30f) {
                drawLine(
                    lineColor.copy(alpha = 1f - ((lead - i + 12) % 12) / 12f),
                    Offset(center.x, this.size.minDimension * 0.1f),
                    Offset(center.x, this.size.minDimension * 0.3f),
                    strokeWidth = width,
                    cap = StrokeCap.Round,
                )
            }
        }
    }
}
