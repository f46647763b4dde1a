/*
 * Adapts PersonalCenterViewModel.clearEmgContact into a plain (Int) -> Unit callback that UI code
 * can hold and call.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.mymodule.viewModel.PersonalCenterViewModel

internal class ClearEmergencyContact(private val viewModel: PersonalCenterViewModel) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        viewModel.clearEmgContact(index)
    }

}
