/*
 * Calls the guard-or-property add-or-edit callback with a null contact and a null index, exactly
 * as GuardOrPropertyEmptyEditAction does.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.ContactInfo

class GuardOrPropertyEmptyAddAction(
    private val onGuardOrPropertyAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onGuardOrPropertyAddOrEditContact(null, null)
    }
}
