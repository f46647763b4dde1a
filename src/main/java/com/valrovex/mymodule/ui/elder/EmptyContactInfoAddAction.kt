/*
 * Invokes the add-or-edit contact callback with null for both the contact and the position
 * arguments.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.ContactInfo

internal class EmptyContactInfoAddAction(
    private val onGuardOrPropertyAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onGuardOrPropertyAddOrEditContact(null, null)
    }
}
