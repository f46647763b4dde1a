/*
 * Closes the given EmoModal when invoked; the time sheet uses it as its dismiss action.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal

internal class DismissSheetAction(private val emo: EmoModal) : () -> Unit {
    override fun invoke() {
        emo.dismiss()
    }
}
