/*
 * Forwards each invoke to the supplied device-upgrade callback, adding no logic.
 */
package com.valrovex.mymodule.ui

class DeviceUpgradeAction(private val gotoDeviceUpgradePage: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        gotoDeviceUpgradePage()
    }
}
