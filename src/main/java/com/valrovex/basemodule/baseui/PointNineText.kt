/*
 * Draws a short text label on a filled rounded-rectangle background with a small triangular tail
 * at its lower-left corner. PointNineVText pads the text and paints the shape behind it through
 * drawParkBackground, and both use bottom_low so that the tail fills the extra bottom padding.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Height of the pointer tail below the rounded label body
val bottom_low = 3.dp

@Composable
fun PointNineVText(
    text: String,
    textModifier: Modifier = Modifier,
    backGroundColor: Color = Color(0xFFFF8F2D),
    textColor: Color = Color.White,
    fontSize:TextUnit = 11.sp
) {

    Text(
        text,
        modifier =Modifier.drawBehind {
            // drawBehind comes before the paddings in the chain, so its size includes all of them,
            // including the bottom_low strip.
            drawParkBackground(backGroundColor)
        }.padding(all = 0.dp).padding(bottom = bottom_low)
            .padding(horizontal = 7.dp,vertical = 1.dp).then(textModifier),
        color = textColor,
        fontSize =fontSize,
        style = TextStyle(fontSize = fontSize)
    )
}

fun DrawScope.drawParkBackground(
    backGroundColor: Color
) {
    // The body stops bottom_low above the bottom edge and leaves that strip for the tail.
    drawRoundRect(
        color = backGroundColor,
        size = androidx.compose.ui.geometry.Size(
            width = size.width,
            height = size.height - bottom_low.toPx()
        ),
        cornerRadius = CornerRadius(x = 5.dp.toPx())
    )
    val path = Path()
    // At density 1 with a height of 20px, the triangle runs from (0, 8.5) down to (0, 20) and then
    // to (4, 17) on the body's lower edge.
    path.moveTo(
        0f,
        (size.height - bottom_low.toPx()) / 2
    )
    path.lineTo(0f, size.height)
    path.lineTo(
        4.dp.toPx(), size.height - bottom_low.toPx(),
    )
    path.close()
    drawPath(
        path = path, color = backGroundColor
    )
}

@Preview
@Composable
private fun PointNineTextPre() {
    PointNineVText(text = "卧室")
}
