/*
 * Clears the guard or property contact in the view model; the Int argument is ignored.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.mymodule.viewModel.PersonalCenterViewModel

class GuardOrPropertyClear(private val viewModel: PersonalCenterViewModel) : (Int) -> Unit {
    override fun invoke(it: Int) {
        viewModel.clearGuardOrPropertyContact()
    }
}
