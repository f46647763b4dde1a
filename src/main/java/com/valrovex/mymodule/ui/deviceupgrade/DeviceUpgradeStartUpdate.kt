/*
 * A no-argument handler that sends StartUpdate to action on each call. The intent carries no
 * device or index data.
 */
package com.valrovex.mymodule.ui.deviceupgrade

import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceScannedIntent

internal class DeviceUpgradeStartUpdate(
    private val action: (DeviceScannedIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        action(DeviceScannedIntent.StartUpdate)
    }
}
