/*
 * Paints a rounded bubble with a small left-pointing tail behind content. Both shapes use one fill
 * colour, chosen from the item's disposeAccountType.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.valrovex.alarmmodule.bean.MessageListItemBean

/**
 * 主要用于绘制聊天气泡背景色和样式
 */
internal class BubbleDrawBehind(private val bean: MessageListItemBean) :
    Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope) {
        with(p1) {
            // Only type 1 gets the first fill; every other value falls to the second.
            val fillColor =
                if (bean.disposeAccountType == 1) {
                    Color(0XFFFFFFFF)
                } else {
                    Color(0XFFFFDEB8)
                }
            // The box starts 12dp in to leave room for the tail, so on a 200px scope at density 1
            // it spans 188px. The corner radius is in raw pixels, not dp.
            p1.drawRoundRect(
                color = fillColor,
                topLeft = Offset(12.dp.toPx(), 0f),
                size = Size(
                    p1.size.width - 12.dp.toPx(), p1.size
                        .height
                ),
                cornerRadius = CornerRadius(25f, 25f)
            )

            //画三角形
            val path = Path()
            //设置起点
            var startXY = p1.size.height - 22.dp.toPx()
            //移动到起点
            path.moveTo(12.dp.toPx(), startXY)
            //划线
            path.lineTo(3.dp.toPx(), startXY + 4.dp.toPx())
            //划线
            path.lineTo(12.dp.toPx(), startXY + 4.dp.toPx())
            //闭合
            path.close()

            // The tail sits 22dp above the bottom edge, so it moves with the bubble's height.
            p1.drawPath(path, fillColor)
        }
    }
}
