package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.ContactInfo

/**
 * Always sends null for both contact and index, so no existing entry is supplied.
 */
private class AddContactAction(
    private val onAddOrEditContact: (contact: ContactInfo?, index: Int?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onAddOrEditContact(null, null)
    }
}
