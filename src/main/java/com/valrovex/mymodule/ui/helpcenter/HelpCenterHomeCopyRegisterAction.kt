/*
 * Turns an intent dispatcher into a no-argument handler that always sends CopyRegisterID when
 * invoked.
 */
package com.valrovex.mymodule.ui.helpcenter

import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeIntent

internal class HelpCenterHomeCopyRegisterAction(private val action: (HelpCenterHomeIntent) -> Unit) :
    () -> Unit {

    override fun invoke() {
        action(HelpCenterHomeIntent.CopyRegisterID)
    }
}
