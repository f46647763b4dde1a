/*
 * Shows a fixed toast on the given view each time this action is invoked.
 */
package com.valrovex.mymodule.ui

import android.view.View

import cn.qhplus.emo.modal.emoToast

class CommonSectionComingSoonToastTwo(private val view: View) : () -> Unit {
    override fun invoke() {
        view.emoToast("暂未开放，敬请期待")
            .show()
    }
}
