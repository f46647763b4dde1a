/*
 * Wraps an EmoModal so that invoking this callback calls its dismiss.
 */
package com.valrovex.mymodule.ui.setting

import cn.qhplus.emo.modal.EmoModal

class DialogDismissAction(

    private val dialog: EmoModal

) : () -> Unit {

    override fun invoke() {

        dialog.dismiss()

    }

}
