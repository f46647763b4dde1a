/*
 * Wraps PersonalCenterViewModel.deleteEmgContact as a (ContactInfo) -> Unit callback, handing each
 * contact straight to the view model.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.mymodule.viewModel.PersonalCenterViewModel

internal class DeleteEmergencyContact(private val viewModel: PersonalCenterViewModel) : Function1<ContactInfo, Unit> {
    override fun invoke(contact: ContactInfo) {
        viewModel.deleteEmgContact(contact)
    }
}
