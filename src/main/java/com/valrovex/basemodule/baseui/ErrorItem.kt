/*
 * Composes the error item as a lazy-list row at full parent size, wiring a RefreshAction to the
 * stored callback.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valrovex.basemodule.viewmodel.AddressChooseViewModel

internal class ErrorItem(
    private val onRefresh: (chooseIndex: Int) -> Unit,
    private val viewModel: AddressChooseViewModel
) {

    @Composable
    fun LazyItemScope.Item() {
        // fillParentMaxSize is only available inside LazyItemScope, which is why Item is an
        // extension on it.
        error(Modifier.fillParentMaxSize(), RefreshAction(onRefresh, viewModel))
    }
}
