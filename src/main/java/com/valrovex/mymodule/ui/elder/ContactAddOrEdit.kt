/*
 * Forwards a tapped contact and its index unchanged to the add-or-edit callback; both are non-null
 * on this path.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.ContactInfo

class ContactAddOrEdit(
    private val onAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) : (ContactInfo, Int) -> Unit {
    override fun invoke(relativeInfo: ContactInfo, index: Int) {
        onAddOrEditContact(relativeInfo, index)
    }
}
