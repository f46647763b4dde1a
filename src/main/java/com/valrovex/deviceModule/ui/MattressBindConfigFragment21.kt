package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.deviceModule.viewModel.NetSavePasswordViewModel

import kotlin.jvm.internal.Ref

private class MattressBindConfigFragment21(
    private val viewModel: NetSavePasswordViewModel,
    private val wifiName: Ref.ObjectRef<MutableState<String>>,
    private val wifiPassword: Ref.ObjectRef<MutableState<String>>,
    private val navController: NavHostController,
    private val showLoadingDelegate: MutableState<Boolean>,
    ) {
    /**
     * Verifies the provided WiFi credentials and, if valid, persists them and pops back to the previous entry with the credentials set in its saved state handle.
     *
     * The loading indicator is hidden in either case. If the credentials validate, sets "wifiName" and "wifiPassword" on the previous back stack entry's saved state, saves them via the view model and pops the back stack. If validation fails, no navigation occurs.
     */
    suspend operator fun invoke() {
        // The check runs while the loading indicator is still shown, so it stays visible for the
        // whole check.
        val canConnectWifi = viewModel.wifiCanConnect(
            wifiName.element.value,
            wifiPassword.element.value
        )
        // Hidden on both outcomes; a failed check leaves the user on this screen with the values
        // unchanged.
        showLoadingDelegate.value = false
        if(canConnectWifi) {
            // Written before popping, because after popBackStack the previous entry is no longer
            // the screen that asked for these keys.
            navController.previousBackStackEntry?.savedStateHandle?.set(
                "wifiName",
                wifiName.element.value
            )
            navController.previousBackStackEntry?.savedStateHandle?.set(
                "wifiPassword",
                wifiPassword.element.value
            )
            viewModel.saveAction(
                wifiName.element.value,
                wifiPassword.element.value
            )
            // Popped last, so the caller finds both keys already set.
            navController.popBackStack()
        }
    }
}
