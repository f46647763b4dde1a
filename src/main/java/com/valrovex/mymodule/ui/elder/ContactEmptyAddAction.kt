/*
 * Calls the add-or-edit callback with a null contact and a null index, so no existing entry is
 * passed.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.ContactInfo

class ContactEmptyAddAction(
    private val onAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAddOrEditContact(null, null)
    }
}
