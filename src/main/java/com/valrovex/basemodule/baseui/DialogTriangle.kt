/*
 * Draws a small speech-bubble label: white text inside a filled oval, with a short triangular tail
 * poking out below it. Each composable measures the text with an Android framework Paint, converts
 * the size to dp, adds padding, and sizes a Canvas to the oval plus the tail. In onDraw the tail
 * is drawn first and the oval second, so the oval covers the tail's upper part; the text goes on
 * last, using the same Paint.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 8sp text on a flat orange bubble; the Box clips to its own bounds, so a modifier smaller than
 * the Canvas crops the bubble.
 */
@Composable
fun DialogTriangleText(  text: String,  modifier: Modifier = Modifier) {
    val paint= Paint().asFrameworkPaint()
    val textSize = 8.sp
    val density= LocalDensity.current
    paint.textSize = with(density){textSize.toPx()}
    paint.color = Color.White.toArgb()
    //计算文字宽度
    val textWidth2= paint.measureText(text)
    val textFontSize= paint.fontMetrics
    // Ascent is negative, so descent minus ascent gives the full line height of the font, whatever
    // glyphs the string holds.
    val textHeight2= textFontSize.descent- textFontSize.ascent

    val txtWidh= with(density){textWidth2.toDp()}
    val padding=5.dp
    val paddingVertical=3.dp
    // At density 2, a 40px wide text becomes 20dp, giving an oval 30dp wide.
    val orvagWidth= txtWidh+ padding*2//overview宽度
    val  orvagHeight= with(density){textHeight2.toDp()+ paddingVertical*2}
    // The Canvas is this much taller than the oval, and the tail's lowest point sits on the Canvas
    // bottom edge, so only that strip of the tail shows below the oval.
    val iconHeight=3.dp
    // The oval is drawn from the Canvas origin at its own size, so it fills everything above the
    // tail. The text baseline is half the tail-free height minus half the negative ascent, which
    // pushes the baseline below the oval's centre so the glyphs sit roughly centred.
    Box(modifier =modifier.clipToBounds()) {
        //绘制box之后，在内部绘制Canvas
        Canvas(modifier = Modifier
            .size(orvagWidth, orvagHeight+iconHeight)
            .align(Alignment.Center)
            , onDraw = {
                //绘制之前先计算icon位置
                val path = Path()
                path.moveTo(size.width/2, size.height/2)
                path.lineTo(size.width/2-iconHeight.toPx(), size.height)
                path.lineTo(size.width/2+8.dp.toPx(), size.height/2)
                path.close()
                drawPath(path, Color(0xFFFF8F2D))
                drawOval(Color(0xFFFF8F2D), size = Size(orvagWidth.toPx(), orvagHeight.toPx()), style = Fill)
                drawContext.canvas.nativeCanvas.drawText(
                    text,
                    size.width/2-textWidth2/2,
                    (size.height-iconHeight.toPx())/2-paint.fontMetrics.ascent/2,
                    paint
                )

            }
        )
    }
}

/**
 * Same layout with 14sp text, a vertical orange-to-red gradient oval and a solid red tail that
 * matches the gradient's bottom colour.
 */
@Composable
fun DialogTriangleText2(  text: String,  modifier: Modifier = Modifier) {
    val paint= Paint().asFrameworkPaint()
    val textSize = 14.sp
    val density= LocalDensity.current
    paint.textSize = with(density){textSize.toPx()}
    paint.color = Color.White.toArgb()
    //计算文字宽度
    val textWidth2= paint.measureText(text)
    val textFontSize= paint.fontMetrics
    val textHeight2= textFontSize.descent- textFontSize.ascent

    val txtWidh= with(density){textWidth2.toDp()}
    val padding=5.dp
    val paddingVertical=3.dp
    val orvagWidth= txtWidh+ padding*2//overview宽度
    val  orvagHeight= with(density){textHeight2.toDp()+ paddingVertical*2}
    val iconHeight=3.dp
    Box(modifier =modifier.clipToBounds()) {
        //绘制box之后，在内部绘制Canvas
        Canvas(modifier = Modifier
            .size(orvagWidth, orvagHeight+iconHeight)
            .align(Alignment.Center)
            , onDraw = {
                //绘制之前先计算icon位置
                val path = Path()
                path.moveTo(size.width/2, size.height/2)
                path.lineTo(size.width/2-iconHeight.toPx(), size.height)
                path.lineTo(size.width/2+8.dp.toPx(), size.height/2)
                path.close()
                drawPath(path, color = Color(0xFFFF3931))
                val brush = Brush.verticalGradient(listOf(Color(0xFFFF8746), Color(0xFFFF3931)),)
                drawOval(brush, size = Size(orvagWidth.toPx(), orvagHeight.toPx()), style = Fill)
                drawContext.canvas.nativeCanvas.drawText(
                    text,
                    size.width/2-textWidth2/2,
                    (size.height-iconHeight.toPx())/2-paint.fontMetrics.ascent/2,
                    paint
                )

            }
        )
    }
}
@Preview(showBackground = false)
@Composable
fun DialogTriangleTextPre(){
    // Only the 8sp variant is previewed.
    DialogTriangleText("测试", Modifier)
}
