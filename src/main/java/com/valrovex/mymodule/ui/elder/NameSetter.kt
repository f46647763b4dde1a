/*
 * Writes each new name string straight into the view model's name property.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.mymodule.viewModel.PersonalCenterViewModel

class NameSetter(private val viewModel: PersonalCenterViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.name = it
    }
}
