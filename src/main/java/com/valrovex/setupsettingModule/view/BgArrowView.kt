/*
 * Draws a right-pointing chevron spanning the view's bounds in one of three looks: light lines
 * when unselected, a yellow triangle with white edges when selected alone, or a yellow full
 * rectangle with white edges when all are selected. refreshStatus stores the state and requests a
 * redraw, and onDraw reads it back, reusing one Paint and one Path whose color is set before each
 * shape.
 */
package com.valrovex.setupsettingModule.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class BgArrowView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attributeSet, defStyleAttr) {

    val path = Path()

    val paint = Paint().apply {
        color = Color.parseColor("#FFFFFF")
        strokeWidth = 4f
        style = Paint.Style.FILL
    }
    /**
     * Expected to be NONE, SELF or ALL; any other value makes onDraw draw nothing.
     */
    var currentType = 0

    val chooseColor: Int = Color.parseColor("#FFD348")
    val lineUnChooseColor: Int = Color.parseColor("#F8F8F8")
    val lineChooseColor: Int = Color.parseColor("#FFFFFF")

    companion object{
        //未选中状态
        const val NONE = 0

        //单独选中的某个模块
        const val SELF = 1

        //全选状态
        const val ALL = 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    /**
     * Every state draws edges from the top-left corner to the right edge's midpoint and back to
     * the bottom-left; a 40x100 view gives (0,0) to (40,50) to (0,100).
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mWidth = width
        val mHeight = height
        when(currentType){
            NONE -> {
                paint.color = lineUnChooseColor
                canvas.drawLine(0f, 0f, mWidth.toFloat(), mHeight / 2f, paint)
                canvas.drawLine(mWidth.toFloat(), mHeight / 2f, 0f, mHeight.toFloat(), paint)
            }
            // The fill goes first so the white edges are drawn on top of it.
            SELF -> {
                path.reset()
                path.moveTo(0f, 0f)
                path.lineTo(mWidth.toFloat(), mHeight / 2f)
                path.lineTo(0f, mHeight.toFloat())
                path.close()
                paint.color = chooseColor
                canvas.drawPath(path, paint)
                paint.color = lineChooseColor
                canvas.drawLine(0f, 0f, mWidth.toFloat(), mHeight / 2f, paint)
                canvas.drawLine(mWidth.toFloat(), mHeight / 2f, 0f, mHeight.toFloat(), paint)
            }
            ALL -> {
                path.reset()
                paint.color = chooseColor
                canvas.drawRect(0f, 0f, mWidth.toFloat(), mHeight.toFloat(), paint)
                paint.color = lineChooseColor
                canvas.drawLine(0f, 0f, mWidth.toFloat(), mHeight / 2f, paint)
                canvas.drawLine(mWidth.toFloat(), mHeight / 2f, 0f, mHeight.toFloat(), paint)
            }
        }
    }

    fun refreshStatus(status: Int){
        currentType = status
        invalidate()
    }
}
