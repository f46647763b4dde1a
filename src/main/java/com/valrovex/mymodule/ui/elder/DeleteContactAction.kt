/*
 * Adapts a contact callback to the view model's emergency-contact deletion, passing the received
 * contact through unchanged.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel

internal class DeleteContactAction(
    private val viewModel: ElderInfoEditViewModel,
) : (ContactInfo) -> Unit {
    override fun invoke(contact: ContactInfo) {
        viewModel.deleteEmgContact(contact)
    }
}
