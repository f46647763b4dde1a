package com.valrovex.xinke.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class BottomNavigationItemBgDraw(
    private val item: MenuItemBean,
    private val bg1: ImageBitmap,
    private val bg: ImageBitmap
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        //第3项在上方绘制背景图
        if (item.index == 2) {
            // Only the third item (index 2) gets a background; every other item draws nothing
            // here.
            drawImage(p1, bg)
        }
    }

    /**
     * Example: item 100 px wide and 60 px tall, image 40 px wide gives x = 30 and y = -30 minus
     * 13dp in px, so the image starts above the item.
     */
    private fun drawImage(p1: DrawScope, image: ImageBitmap) {
        //水平居中，向上偏移半个高度再加13dp
        val topLeft = Offset(
            (p1.size.width - image.width) / 2,
            -p1.size.height / 2 - p1.run { 13.dp.toPx() }
        )
        p1.drawContext.transform.translate(topLeft.x, topLeft.y)
        p1.drawImage(image)
        // Undoing the translation keeps later draws in this scope from being shifted.
        p1.drawContext.transform.translate(-topLeft.x, -topLeft.y)
    }
}
