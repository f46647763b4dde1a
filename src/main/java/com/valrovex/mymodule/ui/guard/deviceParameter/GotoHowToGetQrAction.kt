/*
 * Navigates to the guide on getting the elder QR code, passing a fixed label string along with the
 * controller.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.GuardNavigationJumpManage

internal class GotoHowToGetQrAction(
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        GuardNavigationJumpManage.gotoHowToGetElderQr(navHostController, "如何关注")
    }
}
