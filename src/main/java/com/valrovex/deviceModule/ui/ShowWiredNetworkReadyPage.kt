/*
 * Moves the binding flow by writing PAGE_WIRED_NETWORK_READY into the view model's stepPage, so
 * anything observing stepPage switches to that page.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.deviceModule.util.TpLinkBindConfig
import com.valrovex.deviceModule.viewModel.BindTpLinkCameraViewModel

class ShowWiredNetworkReadyPage(private val viewModel: BindTpLinkCameraViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.stepPage.value = TpLinkBindConfig.BindPageFlag.PAGE_WIRED_NETWORK_READY
    }

}
