package com.valrovex.mymodule.ui.setting

import cn.qhplus.emo.modal.EmoModal

class DismissOnConfirm(

    private val dialog: EmoModal

) {

    // Closes the dialog once the observed dispose flag turns true.
    suspend operator fun invoke(confirmed: Boolean) {

        // When false, the dialog stays open; nothing in this body actually suspends.
        if (confirmed) {

            dialog.dismiss()

        }

    }

}
