/*
 * Builds in code a small card showing a phone icon above an orange call-time label, both inside a
 * vertical LinearLayout that becomes the card's child. The label is filled from time at
 * construction and later through updateTextView. Both apply one rule: 00:00:00 shows a
 * waiting-to-answer message, and any other string appears as given.
 */
package com.valrovex.xinke.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.valrovex.xinke.R

class LittleView(
    context: Context,
    val time: String
) : MaterialCardView(context) {

     /**
      * Set during init, so it is non-null once construction ends; updateTextView still reaches it
      * through safe calls.
      */
     var textView: TextView? = null


    init {
        val container = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            orientation = LinearLayout.VERTICAL

            // 创建 ImageView
            val imageView = ImageView(context).apply {
                setImageResource(R.mipmap.img_little_phone)
            }

            // Centers the icon and label as a group along the container's height.
            gravity = Gravity.CENTER_VERTICAL
            // 创建 TextView
           textView = TextView(context).apply {


                // 设置文本
               if (time =="00:00:00"){
                   setText("等待接听")
               }else{
                   setText(time)
               }
                setTextColor(Color.parseColor("#FF8F2D")) // 设置文本颜色
                textSize = 11f // 设置文本大小
                setPadding(0, 3.dpToPx(), 0, 0) // 设置内边距
                gravity = Gravity.CENTER
            }



            // 将 ImageView 和 TextView 添加到布局中
            addView(imageView)
            addView(textView)
        }
        addView(container)
    }

    // 更新 TextView 的文本
    fun updateTextView(time: String) {
        if (time =="00:00:00"){
            textView?.setText("等待接听")
        }else{
            textView?.setText(time)
        }

    }

}
