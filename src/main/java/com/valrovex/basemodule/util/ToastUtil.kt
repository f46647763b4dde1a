package com.valrovex.basemodule.util

import com.valrovex.basemodule.bean.EventBusDealToast

/** Toasts a message from code without a Context, through the app's EventBusDealToast. */
object ToastUtil {
    fun show(msg: String) = EventBusDealToast.postMes(msg)
}
