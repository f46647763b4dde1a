/*
 * Pops the top destination off the given controller's back stack when invoked.
 */
package com.valrovex.deviceModule.ui

import androidx.navigation.NavHostController

class DeviceAndElderPopBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }

}
