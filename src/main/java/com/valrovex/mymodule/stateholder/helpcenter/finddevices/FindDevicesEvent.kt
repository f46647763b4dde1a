/*
 * One-time events for the find-devices screen: show a toast message, or open the map using the
 * device's identifying fields.
 */
package com.valrovex.mymodule.stateholder.helpcenter.finddevices

sealed class FindDevicesEvent {

    data class ShowToast(
        val msg: String
    ) : FindDevicesEvent()

    data class GotoFindDevicesMap(
        val careObjectId: String,
        val deviceCategory: Int,
        val deviceIterationNumber: String,
        val deviceId: String
    ) : FindDevicesEvent()

}
