/*
 * Adapts deleteGuardOrPropertyContact to a (ContactInfo) -> Unit handler remembered per view
 * model. Unlike the clear action, it hands over the specific contact to remove.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember

import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel

@Composable
internal fun rememberDeleteGuardOrPropertyContactAction(
    viewModel: ElderInfoEditViewModel,
) = remember(viewModel) {
    DeleteGuardOrPropertyContactAction(viewModel)
}

@Immutable
internal class DeleteGuardOrPropertyContactAction(
    private val viewModel: ElderInfoEditViewModel,
) : (ContactInfo) -> Unit {
    override fun invoke(it: ContactInfo) {
        viewModel.deleteGuardOrPropertyContact(it)
    }
}
