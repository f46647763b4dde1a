/*
 * Writes each phone number string it receives into the view model, unchanged.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel

internal class SetPhoneNumAction(private val viewModel: ElderInfoEditViewModel) : (String) -> Unit {
    override fun invoke(phoneNum: String) {
        viewModel.elderPhoneNum = phoneNum
    }
}
