/*
 * Asks the view model to refresh; the action takes no arguments and returns nothing.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.mymodule.viewModel.PersonalCenterViewModel

class RefreshAction(private val viewModel: PersonalCenterViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
