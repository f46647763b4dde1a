/*
 * Navigates to the bound-device screen for the current elder, then hides the unbind prompt.
 */
package com.valrovex.mymodule.ui.elder

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel

internal class UnbindDeviceAction(
    private val nav: NavHostController,
    private val viewModel: ElderInfoEditViewModel,
) : () -> Unit {
    override fun invoke() {
        // Without elder info, an empty id is passed.
        val objectId = viewModel.currentElderInfo?.careObjectId ?: ""
        DeviceManageJumpManager.gotoHaveBindFragment(nav, objectId)
        viewModel.tipUnbindDeviceShow.value = false
    }
}
