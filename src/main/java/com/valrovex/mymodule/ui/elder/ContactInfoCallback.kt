/*
 * Forwards a contact and its position unchanged to the wrapped add-or-edit callback, adding no
 * checks of its own.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.ContactInfo

internal class ContactInfoCallback(
    private val onGuardOrPropertyAddOrEditContact: (ContactInfo, Int) -> Unit,
) : (ContactInfo, Int) -> Unit {
    override fun invoke(contactInfo: ContactInfo, position: Int) {
        onGuardOrPropertyAddOrEditContact(contactInfo, position)
    }
}
