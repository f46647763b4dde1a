/*
 * Starts phone-change navigation with the view model's phone number, read when the action is
 * invoked rather than when it is built.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.mymodule.viewModel.PersonalCenterViewModel

class PhoneChangeAction(
    private val onGotoPhoneChange: (String) -> Unit,
    private val viewModel: PersonalCenterViewModel,
) : () -> Unit {
    override fun invoke() {
        onGotoPhoneChange(viewModel.phoneNum)
    }
}
