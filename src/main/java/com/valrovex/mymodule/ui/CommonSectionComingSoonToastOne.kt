/*
 * Invoked as a no-argument action, shows a fixed toast message on the given view.
 */
package com.valrovex.mymodule.ui

import android.view.View

import cn.qhplus.emo.modal.emoToast

class CommonSectionComingSoonToastOne(private val view: View) : Function0<Unit> {
    override fun invoke() {
        view.emoToast("暂未开放，敬请期待")
            .show()
    }
}
