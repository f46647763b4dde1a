/*
 * Handler that only dismisses the given dialog and does nothing else.
 */
package com.valrovex.mymodule.ui.setting.thirdunbind

import cn.qhplus.emo.modal.EmoModal

internal class DismissAction(
    private val dialog: EmoModal
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}
