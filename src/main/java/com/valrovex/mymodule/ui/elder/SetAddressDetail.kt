/*
 * A (String) -> Unit callback that writes each string into the view model's addressDetail,
 * replacing the earlier value.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.mymodule.viewModel.PersonalCenterViewModel

internal class SetAddressDetail(private val viewModel: PersonalCenterViewModel) : Function1<String, Unit> {
    override fun invoke(detail: String) {
        viewModel.addressDetail = detail
    }
}
