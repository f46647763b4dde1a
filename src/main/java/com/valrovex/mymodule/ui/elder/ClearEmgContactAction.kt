/*
 * Adapts clearEmgContact to an (Int) -> Unit handler that is remembered per view model, so the
 * lambda keeps one identity across recompositions.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember

import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel

@Composable
internal fun rememberClearEmgContactAction(
    viewModel: ElderInfoEditViewModel,
) = remember(viewModel) {
    ClearEmgContactAction(viewModel)
}

@Immutable
internal class ClearEmgContactAction(
    private val viewModel: ElderInfoEditViewModel,
) : (Int) -> Unit {
    /**
     * The index is passed straight through; no bounds check happens here.
     */
    override fun invoke(i: Int) {
        viewModel.clearEmgContact(i)
    }
}
