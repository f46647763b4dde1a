package com.valrovex.basemodule.baseui

import com.valrovex.basemodule.viewmodel.AddressChooseViewModel

/**
 * Function object that asks the view model to switch to the tab index fixed when it was built.
 */
internal class ChooseTabAction(
    private val viewModel: AddressChooseViewModel,
    private val index: Int
) :
    () -> Unit {
    override fun invoke() {
        viewModel.chooseTab(index)
    }
}
