/*
 * Adapts clearGuardOrPropertyContact to an (Int) -> Unit handler remembered per view model, which
 * gives it the same signature as the emergency-contact clear handler.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember

import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel

@Composable
internal fun rememberClearGuardOrPropertyContactAction(
    viewModel: ElderInfoEditViewModel,
) = remember(viewModel) {
    ClearGuardOrPropertyContactAction(viewModel)
}

@Immutable
internal class ClearGuardOrPropertyContactAction(
    private val viewModel: ElderInfoEditViewModel,
) : (Int) -> Unit {
    /**
     * The index argument is ignored because the view model call takes none, so every invocation
     * behaves the same.
     */
    override fun invoke(it: Int) {
        viewModel.clearGuardOrPropertyContact()
    }
}
