/*
 * Sends a null contact and a null index to the guard-or-property callback, the same call
 * GuardOrPropertyEmptyAddAction makes.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.ContactInfo

class GuardOrPropertyEmptyEditAction(
    private val onGuardOrPropertyAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onGuardOrPropertyAddOrEditContact(null, null)
    }
}
