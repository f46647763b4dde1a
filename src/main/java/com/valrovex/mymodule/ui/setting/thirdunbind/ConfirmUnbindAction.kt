/*
 * Confirm handler for the unbind dialog: it asks the view model to unbind with the navigation
 * controller, then dismisses the dialog.
 */
package com.valrovex.mymodule.ui.setting.thirdunbind

import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.mymodule.viewModel.ThirdAccountUnbindViewModel

internal class ConfirmUnbindAction(
    private val viewModel: ThirdAccountUnbindViewModel,
    private val navHostController: NavHostController,
    private val dialog: EmoModal,
) : () -> Unit {
    override fun invoke() {
        viewModel.unbind(navHostController)
        dialog.dismiss()
    }
}
