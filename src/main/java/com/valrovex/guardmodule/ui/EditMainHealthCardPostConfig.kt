/*
 * Click handler for the confirm button; it does nothing except call the view model's postConfig.
 */
package com.valrovex.guardmodule.ui

import com.valrovex.guardmodule.viewModel.EditMainHealthCardViewModel

class EditMainHealthCardPostConfig(
    private val viewModel: EditMainHealthCardViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.postConfig()
    }
}
