/*
 * Draws the same bubble-and-tail shape as BubbleDrawBehind, with two differences. The rectangle's
 * width comes from measureWidth instead of the draw area, and the tail is fixed near the top
 * instead of the bottom. Type 9 gets a third fill.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valrovex.alarmmodule.bean.MessageListItemBean

/**
 * 主要用于绘制聊天气泡背景色和样式
 */
internal class MeasuredBubbleDrawBehind(private val bean: MessageListItemBean,
                                       private val measureWidth: MutableState<Dp>) :
    Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope) {
        with(p1) {
            val fillColor: Color
            // Types 1 and 9 each have their own fill; any other value gets the default.
            when(bean.disposeAccountType){
                1->{
                    fillColor= Color(0XFFFFFFFF)
                }
                9->{
                    fillColor= Color(0XFFD5E7FF)
                }
                else->{
                    fillColor= Color(0XFFFFDEB8)
                }
            }
            // The width is the measured width minus the 12dp gutter, so 150dp measured gives a
            // 138dp box. The height still follows the draw area.
            p1.drawRoundRect(
                color = fillColor,
                topLeft = Offset(12.dp.toPx(), 0f),
                size = Size(
                    measureWidth.value.toPx() - 12.dp.toPx(), p1.size
                        .height
                ),
                cornerRadius = CornerRadius(25f, 25f)
            )
            //画三角形
            val path = Path()
            //设置起点
            val startXY = 17.dp.toPx()
            //移动到起点
            path.moveTo(12.dp.toPx(), startXY)
            //划线
            path.lineTo(3.dp.toPx(), startXY + 4.dp.toPx())
            //划线
            path.lineTo(12.dp.toPx(), startXY + 4.dp.toPx())
            //闭合
            path.close()

            // The tail starts 17dp from the top, so it stays put as the bubble grows taller.
            p1.drawPath(path, fillColor)
        }
    }
}
