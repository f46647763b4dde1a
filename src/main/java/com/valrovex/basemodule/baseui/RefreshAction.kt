package com.valrovex.basemodule.baseui

import com.valrovex.basemodule.viewmodel.AddressChooseViewModel

/**
 * Zero-argument function object that passes the view model's chooseIndex, read on each invoke, to
 * onRefresh.
 */
internal class RefreshAction(
    private val onRefresh: (Int) -> Unit,
    private val viewModel: AddressChooseViewModel
) :
    () -> Unit {
    override fun invoke() {
        onRefresh(viewModel.chooseIndex)
    }

}
