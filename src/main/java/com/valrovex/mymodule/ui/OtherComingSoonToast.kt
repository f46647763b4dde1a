/*
 * Another no-argument action that shows the same fixed toast text on its view.
 */
package com.valrovex.mymodule.ui

import android.view.View

import cn.qhplus.emo.modal.emoToast

class OtherComingSoonToast(private val view: View) : () -> Unit {
    override fun invoke() {
        view.emoToast("暂未开放，敬请期待")
            .show()
    }
}
