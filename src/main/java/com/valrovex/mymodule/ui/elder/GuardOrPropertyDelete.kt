/*
 * Hands the given contact to the view model, which deletes it from the guard or property contacts.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.mymodule.viewModel.PersonalCenterViewModel

class GuardOrPropertyDelete(private val viewModel: PersonalCenterViewModel) : (ContactInfo) -> Unit {
    override fun invoke(it: ContactInfo) {
        viewModel.deleteGuardOrPropertyContact(it)
    }
}
