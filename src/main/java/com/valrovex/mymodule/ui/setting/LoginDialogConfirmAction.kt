/*
 * Confirm handler that dismisses the modal first and only then runs the supplied login callback.
 */
package com.valrovex.mymodule.ui.setting

import cn.qhplus.emo.modal.EmoModal

class LoginDialogConfirmAction(

    private val dialog: EmoModal,

    private val onGotoLogin: () -> Unit

) : () -> Unit {

    override fun invoke() {

        dialog.dismiss()

        onGotoLogin()

    }

}
