/*
 * Passes a tapped guard or property contact and its index straight through to the
 * guard-or-property add-or-edit callback.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.ContactInfo

class GuardOrPropertyAddOrEdit(
    private val onGuardOrPropertyAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) : (ContactInfo, Int) -> Unit {
    override fun invoke(relativeInfo: ContactInfo, index: Int) {
        onGuardOrPropertyAddOrEditContact(relativeInfo, index)
    }
}
