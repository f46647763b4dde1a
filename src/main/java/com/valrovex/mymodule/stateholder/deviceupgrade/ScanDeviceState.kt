/*
 * Two display states: Show carries the countdown and both content states, Dismiss carries nothing.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

sealed class ScanDeviceState {

    data class Show(val countDownTime : Int, val emptyDeviceContentState: EmptyDeviceContentState, val permissionContentState: PermissionContentState)  : ScanDeviceState()


    data object Dismiss : ScanDeviceState()
}
