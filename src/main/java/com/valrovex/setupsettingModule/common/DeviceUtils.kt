package com.valrovex.setupsettingModule.common

import android.content.Context

object DeviceUtils {
    /**
     * Converts dp to pixels at the screen's density, rounded to the nearest pixel.
     */
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
