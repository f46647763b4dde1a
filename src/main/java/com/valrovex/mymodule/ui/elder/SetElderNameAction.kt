/*
 * Text-change handler that writes each new string straight into the view model's elderName. It is
 * remembered per view model, so the lambda keeps one identity across recompositions.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember

import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel

@Composable
internal fun rememberSetElderNameAction(
    viewModel: ElderInfoEditViewModel,
) = remember(viewModel) {
    SetElderNameAction(viewModel)
}

@Immutable
internal class SetElderNameAction(
    private val viewModel: ElderInfoEditViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.elderName = it
    }
}
