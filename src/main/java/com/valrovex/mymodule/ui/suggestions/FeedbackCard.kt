/*
 * Draws a small white triangular pointer with a fixed-height white card directly beneath it,
 * stacked in a full-width column. The triangle's horizontal position comes from a start padding,
 * and the card hosts a caller-supplied content slot that defaults to filler text.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The triangle's left edge sits triangleStartPadding from the column start, so its tip is half the
 * 10dp width further in; with the default 29dp, the tip lands at 34dp.
 */
@Composable
fun TriangleAboveCard(
    triangleStartPadding: Dp = 29.dp,
    content: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize()) {
            Text(text = LoremIpsum(50).values.joinToString())
        }
    }
) {
    val triangleWidth = 10.dp
    val triangleHeight = 8.dp

    // Path coordinates are in pixels, so both sizes are converted with the current density; at
    // density 2.0, 10dp becomes 20px and 8dp becomes 16px.
    val triangleWidthPx = with(LocalDensity.current) { triangleWidth.toPx() }
    val triangleHeightPx = with(LocalDensity.current) { triangleHeight.toPx() }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Canvas(
            modifier = Modifier
                .padding(start = triangleStartPadding, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .height(triangleHeight),
            onDraw = remember<DrawScope.() -> Unit>(triangleWidthPx, triangleHeightPx) {
                {
                    // The apex sits at top centre and the base runs along the bottom edge; for
                    // 20x16px the points are (10,0), (20,16), (0,16).
                    val path = Path().apply {
                        moveTo(triangleWidthPx / 2, 0f)
                        lineTo(triangleWidthPx, triangleHeightPx)
                        lineTo(0f, triangleHeightPx)
                        close()
                    }
                    // White matches the card's container colour, so the pointer reads as part of
                    // the card.
                    drawPath(path, Color.White, style = Fill)
                }
            }
        )

        // The card's height is fixed at 300dp whatever the content size.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            )
        ) {
            content()
        }
    }
}

@Preview(name = "Light Mode")
@Composable
private fun TriangleAboveCardPreview() {
    // Renders with the defaults: 29dp padding and filler text.
    TriangleAboveCard()
}
