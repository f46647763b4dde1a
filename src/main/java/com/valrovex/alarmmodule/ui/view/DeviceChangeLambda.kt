/*
 * Device selection callback that stores the name at the chosen index, or null when deviceList is
 * null, then passes the index to onChangeDevice.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState

internal class DeviceChangeLambda(
    private val bean: ElderDetailBean,
    private val onChangeDevice: (Int) -> Unit,
    private val deviceName: MutableState<String?>
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        deviceName.value = bean.deviceList?.get(p1)
        onChangeDevice(p1)
    }

}
