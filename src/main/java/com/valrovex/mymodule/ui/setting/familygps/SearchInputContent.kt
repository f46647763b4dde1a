/*
 * Composes AddressSearchInput with the given searchKey and passes each string it reports to the
 * view model's requestInputTips.
 */
package com.valrovex.mymodule.ui.setting.familygps

import androidx.compose.runtime.Composable
import com.valrovex.mymodule.viewModel.AddressSearchViewModel

private class SearchInputContent(
    private val searchKey: String,
    private val mapViewModel: AddressSearchViewModel,
) :
    @Composable
    () -> Unit {
    @Composable
    override operator fun invoke() {
        // No local state is kept here, and every reported string goes straight to the view model.
        AddressSearchInput(searchKey,
            { str ->
                mapViewModel.requestInputTips(str)
            }
        )
    }
}
