/*
 * Close callback that dismisses the modal it was built with.
 */
package com.valrovex.messagemodule.ui.view

import cn.qhplus.emo.modal.EmoModal

internal class OxygenDialogClose(private val modal: EmoModal) : () -> Unit {

    override fun invoke() {
        modal.dismiss()
    }
}
