/*
 * Requests the password box of the first elder in a list through the view model.
 */
package com.valrovex.mymodule.ui.guard

import com.valrovex.basemodule.room.ElderBean
import com.valrovex.mymodule.viewModel.setting.PasswordBoxSettingFragmentViewModel

internal class FirstElderPasswordBoxLoader(
    private val viewModel: PasswordBoxSettingFragmentViewModel
) {
    suspend operator fun invoke(list: List<ElderBean>) {
        // An empty list requests nothing.
        if (list.isNotEmpty()) {
            viewModel.getPasswordBox(list.first().careObjectId)
        }
    }
}
