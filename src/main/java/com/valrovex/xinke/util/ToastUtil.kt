/*
 * Builds a long, centred toast with a custom ToastViewBuilder view. Null text shows as empty, and
 * callers must call show() themselves.
 */
package com.valrovex.xinke.util

import android.content.Context
import android.view.Gravity
import android.widget.Toast

object ToastUtil {
  fun defineToast(showText: String?,context: Context): Toast {
        val toast = Toast(context)
        toast.view = ToastViewBuilder(context).builder(showText?: "")
        //全屏显示靠中间
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        return toast
    }

}
