/*
 * Add handler for guard or property contacts that always calls its callback with a null contact
 * and a null index. Unlike AddContactAction with a view model, it runs no count or emptiness
 * checks.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember

import com.valrovex.basemodule.bean.ContactInfo

/**
 * Remembered per callback instance.
 */
@Composable
internal fun rememberGuardOrPropertyAddContactAction(
    onGuardOrPropertyAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) = remember(onGuardOrPropertyAddOrEditContact) {
    GuardOrPropertyAddContactAction(onGuardOrPropertyAddOrEditContact)
}

@Immutable
internal class GuardOrPropertyAddContactAction(
    private val onGuardOrPropertyAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onGuardOrPropertyAddOrEditContact(null, null)
    }
}
