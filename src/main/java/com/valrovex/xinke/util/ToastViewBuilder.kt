/*
 * Creates and styles the single TextView used as a toast's custom view, with a fixed background,
 * colour, size and centred text.
 */
package com.valrovex.xinke.util

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.unit.dp
import com.valrovex.xinke.R

class ToastViewBuilder(val context: Context) {
    private var backGroundResource = R.drawable.button_toast
    private var textColor = -553648129
    private var textSize = 16
    private var textAlignment: Int =TextView.TEXT_ALIGNMENT_CENTER
    /**
     * These public paddings can be changed before builder() is called, because builder() applies
     * them only at that point.
     */
    var paddingTop = 22.dp.value.toInt()
    var paddingLeft = 30.dp.value.toInt()
    var paddingRight = 30.dp.value.toInt()
    var paddingBottom = 22.dp.value.toInt()
    /**
     * Each builder holds one TextView, so calling builder() again restyles and returns that same
     * view.
     */
    private val instance: TextView = TextView(context)
    fun builder(textContent: String): TextView {
        instance.text = textContent
        instance.textSize = textSize.toFloat()
        instance.setBackgroundResource(backGroundResource)
        instance.textAlignment = textAlignment
        instance.setTextColor(textColor)
        instance.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        return instance
    }
}
