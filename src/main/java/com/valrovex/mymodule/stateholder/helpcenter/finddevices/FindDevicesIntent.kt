/*
 * Actions the find-devices screen can send: refresh, load the elder list, pick an elder by index,
 * or open the map for a device.
 */
package com.valrovex.mymodule.stateholder.helpcenter.finddevices

import com.valrovex.mymodule.bean.response.ElderDeviceBean

sealed class FindDevicesIntent {

    data object Refresh : FindDevicesIntent()

    data object GetElderList : FindDevicesIntent()

    data class ElderSelected(
        val index: Int
    ) : FindDevicesIntent()

    /**
     * Carries the whole device bean, while the event with the same name carries separate fields
     * instead.
     */
    data class GotoFindDevicesMap(
        val item: ElderDeviceBean
    ) : FindDevicesIntent()

}
