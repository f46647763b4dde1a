/*
 * A suspend function object that sends the Refresh intent to action on each call. It never
 * suspends itself, because action is a plain function that runs at once.
 */
package com.valrovex.mymodule.ui.deviceupgrade

import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceScannedIntent

private class DeviceUpgradeScannedRefresh(
    private val action: (DeviceScannedIntent) -> Unit
) : suspend () -> Unit {
    override suspend fun invoke() {
        action(DeviceScannedIntent.Refresh)
    }
}
