/*
 * Wraps the add-or-edit callback as a remembered (ContactInfo, Int) function, so the handler keeps
 * one identity across recompositions.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember

import com.valrovex.basemodule.bean.ContactInfo

@Composable
internal fun rememberAddOrEditContactAction(
    onAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) = remember(onAddOrEditContact) {
    AddOrEditContactAction(onAddOrEditContact)
}

@Immutable
internal class AddOrEditContactAction(
    private val onAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) : (ContactInfo, Int) -> Unit {
    override fun invoke(info: ContactInfo, i: Int) {
        // Both arguments arrive non-null here and are forwarded unchanged, unlike the add actions,
        // which pass nulls.
        onAddOrEditContact(info, i)
    }
}
