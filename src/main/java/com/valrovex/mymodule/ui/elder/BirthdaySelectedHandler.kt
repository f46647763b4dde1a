/*
 * Records a chosen birthday through the view model's chooseBirthday, then dismisses the given
 * modal, so the value is saved before it closes.
 */
package com.valrovex.mymodule.ui.elder

import cn.qhplus.emo.modal.EmoModal
import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel
import java.util.Date

internal class BirthdaySelectedHandler(
    private val viewModel: ElderInfoEditViewModel,
    private val modal: EmoModal
) : (Date) -> Unit {
    override fun invoke(birthday: Date) {
        viewModel.chooseBirthday(birthday)
        modal.dismiss()
    }
}
