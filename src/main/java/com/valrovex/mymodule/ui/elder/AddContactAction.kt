package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember

import com.valrovex.basemodule.bean.ContactInfo

@Composable
internal fun rememberAddContactAction(
    onAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) = remember(onAddOrEditContact) {
    AddContactAction(onAddOrEditContact)
}

@Immutable
internal class AddContactAction(
    private val onAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) : () -> Unit {
    /**
     * Passing null for both arguments is what tells onAddOrEditContact to add a new contact rather
     * than edit one.
     */
    override fun invoke() {
        onAddOrEditContact(null, null)
    }
}
