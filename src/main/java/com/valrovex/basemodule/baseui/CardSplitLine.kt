/*
 * Draws a white card divider with a half-circle notch cut into each side and a grey dashed line
 * across the middle. It also has a preview and a sample that leaves a circle unpainted in a red
 * fill. Both canvases build a clip path from two arcs, save the canvas, and clip with Difference
 * so the fill skips the arcs. They then restore the canvas so the clip does not affect later
 * drawing.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.theme.XkAppTheme

/**
 * 卡片分割线
 */
@Composable
fun CardSplitLineView() {
    // This is both the strip height and the notch diameter, so each notch is 11dp deep and centred
    // on the strip's middle; the dashes start 23dp from each side, 12dp past the notch edge.
    val raudius = 22.dp
    val density = LocalDensity.current
    //分割圆直径大小
    val circleWidth = with(density) { raudius.toPx() }
    //虚线两端的缩进
    val length = with(density) { (1.dp + raudius).toPx() }
    Canvas(modifier = Modifier
        .fillMaxWidth()
        .height(raudius), onDraw = {
        //分割线截取范围
        val lineLength = size.width
        //间隔半径
        val interval = circleWidth / 2f
        //创建丢弃部分区域
        val dcPath = Path().apply {
            // Centred on the left edge at mid-height, the arc sweeps 180 degrees clockwise from
            // the top, so only the half inside the canvas is cut away.
            addArc(Rect(Offset(0f, interval), interval), 270f, 180f) //创建左边半圆区域
            // Centred on the right edge, the arc sweeps from the bottom through the left, which is
            // the half inside the canvas.
            addArc(Rect(Offset(lineLength, interval), interval), 90f, 180f) //创建右边半圆区域
        }
        //保存画布尺寸
        val tempCanvasSize = drawContext.size
        drawContext.canvas.save()
        //裁剪绘制的区域
        drawContext.transform.clipPath(dcPath, ClipOp.Difference)
        //绘制背景色
        drawRect(brush = SolidColor(Color.White))
        //填充分割线
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        drawLine(
            color = Color(0xFFD8D8D8), start = Offset(length, interval),
            end = Offset(size.width - length, interval), pathEffect = pathEffect
        )
        drawContext.canvas.restore()
        drawContext.size = tempCanvasSize
    })
}

@Preview
@Composable
fun CardSplitLine() {
    XkAppTheme {
        CardSplitLineView()
    }
}

// 自定义Canvas
@Composable
fun CustomCanvas() {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // 绘制圆形
        val path = Path().apply {
            // Together the two halves make a full circle at the canvas centre with radius
            // minDimension/2. Only this circle is left unpainted.
            addArc(Rect(this@Canvas.center, size.minDimension / 2), 270f, 180f)
            addArc(Rect(this@Canvas.center, size.minDimension / 2), 90f, 180f)
        }

        val tempCanvasSize = drawContext.size
        drawContext.canvas.save()
        drawContext.transform.clipPath(path, clipOp = ClipOp.Difference)

        drawRect(androidx.compose.ui.graphics.SolidColor(Color.Red))

        drawContext.canvas.restore()
        drawContext.size = tempCanvasSize
    }
}
